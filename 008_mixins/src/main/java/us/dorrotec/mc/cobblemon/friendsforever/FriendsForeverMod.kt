/*
 * Holds the friendsforever mod's config and its feeding rule. attemptFeed checks the owner, the
 * stack and the treat list in turn. Only then does it raise friendship, consume one item and send
 * the player a message.
 */
package us.dorrotec.mc.cobblemon.friendsforever

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import net.minecraft.class_1799
import net.minecraft.class_2561
import net.minecraft.class_3222
import net.minecraft.class_7923
import us.dorrotec.mc.cobblemon.timcore.TimCoreMod

object FriendsForeverMod : TimCoreMod<FriendsForeverMod.FriendsForeverConfig>("friendsforever", FriendsForeverConfig::class.java) {
    class FriendsForeverConfig : Config() {
        /** Item ids of the treats. */
        var treats = listOf("minecraft:cake", "minecraft:cookie")
        /**
         * Friendship added per accepted treat; one cookie takes a new Pokémon from 0 to 10.
         */
        var friendshipPerTreat = 10
    }

    /** An owner feeding a treat raises the Pokémon's friendship and uses up one item; anything else changes nothing. */
    fun attemptFeed(pokemonEntity: PokemonEntity, stack: class_1799, player: class_3222) {
        val pokemon = pokemonEntity.pokemon
        // Non-owners and empty hands return before anything changes.
        if (pokemon.ownerUUID != player.method_5667() || stack.method_7960()) return
        // Treats are matched by the item's id as a string, such as "minecraft:cookie".
        if (class_7923.field_41178.method_10221(stack.item)?.toString() !in config.treats) return
        pokemon.incrementFriendship(config.friendshipPerTreat)
        // Uses up exactly one item: a stack of 3 is left with 2.
        stack.method_57008(1, player)
        player.method_7353(class_2561.method_43469("friendsforever.feedback.fed", pokemon.species.translatedName, pokemon.friendship), true)
    }
}
