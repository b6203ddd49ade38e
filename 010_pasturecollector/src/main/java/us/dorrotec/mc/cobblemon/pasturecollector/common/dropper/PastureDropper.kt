/*
 * A Dropper for pastured Pokémon whose Context feeds loot tables.
 */
package us.dorrotec.mc.cobblemon.pasturecollector.common.dropper

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import net.minecraft.class_181
import net.minecraft.class_3218
import net.minecraft.class_8567
import us.dorrotec.mc.cobblemon.droploottables.api.Dropper
import us.dorrotec.mc.cobblemon.droploottables.lootconditions.LootConditions

/** Drops for a Pokémon in a pasture; the cooldown runs for each Pokémon. */
class PastureDropper : Dropper() {
    class Context(val level: class_3218, val pokemonEntity: PokemonEntity) : Dropper.Context {
        /**
         * Keying by the entity gives each Pokémon its own cooldown count, even beside the same
         * collector.
         */
        override val cooldownKey get() = pokemonEntity

        /**
         * Loot parameters carry the entity's position and its Pokémon, which the Pokémon
         * conditions read.
         */
        override fun toLootParams() = class_8567(
            level, mapOf(class_181.field_24424 to pokemonEntity.pos, LootConditions.PARAMS.POKEMON_DETAILS to pokemonEntity.pokemon), emptyMap(), 0F
        )
    }
}
