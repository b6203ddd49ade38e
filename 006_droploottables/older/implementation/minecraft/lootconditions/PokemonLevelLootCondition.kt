/*
 * Gates loot on the slain Pokémon's level. The condition holds an inclusive IntRange, and test
 * passes when the level falls inside it. The nested Serializer writes that range as a string under
 * the "range" key and reads it back. method_29325 ties instances to LootConditions.POKEMON_LEVEL.
 */
package us.dorrotec.mc.cobblemon.droploottables.implementation.minecraft.lootconditions

import com.cobblemon.mod.common.pokemon.Pokemon
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import net.minecraft.class_3518
import net.minecraft.class_47
import net.minecraft.class_5335
import net.minecraft.class_5341
import net.minecraft.class_5342
import us.dorrotec.mc.cobblemon.droploottables.toIntRange
import kotlin.ranges.IntRange

class PokemonLevelLootCondition(val range: IntRange) : class_5341 {
    companion object {
        object KEYS {
            const val RANGE = "range"
        }

        class Serializer : class_5335<PokemonLevelLootCondition> {
            override fun method_516(
                jsonObject: JsonObject,
                lootCondition: PokemonLevelLootCondition,
                jsonSerializationContext: JsonSerializationContext
            ) {
                // IntRange.toString yields first..last, for example 5..10, which is the same shape
                // as the fallback string used when reading.
                jsonObject.addProperty(KEYS.RANGE, lootCondition.range.toString())
            }

            override fun method_517(
                jsonObject: JsonObject,
                jsonDeserializationContext: JsonDeserializationContext
            ): PokemonLevelLootCondition {
                // A missing key falls back to "0..0" instead of failing, and either string is then
                // turned into a range by toIntRange.
                val range: String = if (jsonObject.has(KEYS.RANGE)) {
                    class_3518.method_15265(jsonObject, KEYS.RANGE)
                } else {
                    "0..0"
                }

                return PokemonLevelLootCondition(range.toIntRange())
            }
        }
    }

    override fun method_29325(): class_5342 {
        return LootConditions.POKEMON_LEVEL
    }

    override fun test(context: class_47): Boolean {
        // The !! throws if the context yields null for SLAIN_POKEMON, so this condition only suits
        // loot contexts that supply that parameter.
        val pokemon: Pokemon = context.method_296(LootConditions.PARAMS.SLAIN_POKEMON)!!
        val pokemonLevel = pokemon.level
        // Both ends are inclusive: with range 5..10, levels 5 and 10 pass, while 4 and 11 fail.
        return range.contains(pokemonLevel)
    }
}
