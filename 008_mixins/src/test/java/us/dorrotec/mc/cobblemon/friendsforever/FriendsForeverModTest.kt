/*
 * Checks friendsforever in a test world. An owner's cookie raises friendship by 10, consumes one
 * item and sends one message. A stick, or a player who isn't the owner, changes nothing. A Pokémon
 * seen as class_1429 rejects food and breeding.
 */
package us.dorrotec.mc.cobblemon.friendsforever

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import com.cobblemon.mod.common.pokemon.Pokemon
import com.cobblemon.mod.common.pokemon.Species
import net.fabricmc.loader.impl.FabricLoaderImpl
import net.minecraft.*
import net.minecraft.server.MinecraftServer
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class FriendsForeverModTest {
    private val world = class_3218(MinecraftServer())
    private val ash = class_3222(world, "Ash")

    init {
        // Fails every test early if the mod did not load.
        assertEquals(true, "friendsforever" in FabricLoaderImpl.mods)
    }

    /**
     * Puts 3 of the item in the main hand and requires the interaction to return field_5812
     * exactly when the player owns the Pokémon; returns the stack so callers can read its count.
     */
    private fun feed(entity: PokemonEntity, item: class_1792, player: class_3222 = ash): class_1799 {
        val stack = class_1799(item, 3).also { player.hands[class_1268.field_5808] = it }
        assertEquals(entity.pokemon.ownerUUID == player.method_5667(), entity.mobInteract(player, class_1268.field_5808) == class_1269.field_5812)
        return stack
    }

    @Test
    fun `an owner feeding a treat raises friendship and uses one item, nothing else does`() {
        val entity = PokemonEntity(world, Pokemon(Species("Eevee")).apply { ownerUUID = ash.method_5667() })
        assertEquals(2, feed(entity, COOKIE).count)
        assertEquals(10, entity.pokemon.friendship)
        // The single message holds the species translation key and the new friendship.
        assertEquals("cobblemon.species.eevee.name enjoyed the treat! Friendship: 10", ash.messages.single().string)

        assertEquals(3, feed(entity, STICK).count)
        // Gary is not the owner, so his stack stays at 3 and friendship stays at 10.
        assertEquals(3, feed(entity, COOKIE, class_3222(world, "Gary")).count)
        assertEquals(10, entity.pokemon.friendship)
    }

    @Test
    fun `a Pokémon is never animal food and never breeds as an animal`() {
        // Typed as class_1429 so the calls below go through that type's methods.
        val entity: class_1429 = PokemonEntity(world, Pokemon(Species("Eevee")))
        assertFalse(entity.method_6481(class_1799(COOKIE, 1)))
        assertNull(entity.method_5613(world, entity))
    }

    companion object {
        /**
         * Registers the items under vanilla ids so they match the default treat list.
         */
        val COOKIE = class_2378.method_10230(class_7923.field_41178, class_2960("minecraft", "cookie"), class_1792(class_1792.class_1793()))
        val STICK = class_2378.method_10230(class_7923.field_41178, class_2960("minecraft", "stick"), class_1792(class_1792.class_1793()))
    }
}
