/*
 * Gates loot on whether the slain Pokémon matches a Cobblemon PokemonProperties spec. The
 * Serializer stores the spec's originalString under the "properties" key and parses the text back
 * into PokemonProperties on load. test fetches the slain Pokémon from the loot context and defers
 * to PokemonProperties.matches. method_29325 links instances to LootConditions.POKEMON_PROPERTIES.
 */
package us.dorrotec.mc.cobblemon.droploottables.implementation.minecraft.lootconditions

import com.cobblemon.mod.common.api.pokemon.PokemonProperties
import com.cobblemon.mod.common.pokemon.Pokemon
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import net.minecraft.class_3518
import net.minecraft.class_47
import net.minecraft.class_5335
import net.minecraft.class_5341
import net.minecraft.class_5342

class PokemonPropertiesLootCondition(val properties: PokemonProperties) : class_5341 {
    companion object {
        object KEYS {
            const val PROPERTIES = "properties"
        }

        class Serializer : class_5335<PokemonPropertiesLootCondition> {
            override fun method_516(
                jsonObject: JsonObject,
                lootCondition: PokemonPropertiesLootCondition,
                jsonSerializationContext: JsonSerializationContext
            ) {
                // Only the text form is written, so method_517 rebuilds the properties by running
                // this string through PokemonProperties.parse again.
                jsonObject.addProperty(KEYS.PROPERTIES, lootCondition.properties.originalString)
            }

            override fun method_517(
                jsonObject: JsonObject,
                jsonDeserializationContext: JsonDeserializationContext
            ): PokemonPropertiesLootCondition {
                // With no "properties" key, an empty string is handed to PokemonProperties.parse
                // instead of raising an error here.
                val pokemonProperties: String = if (jsonObject.has(KEYS.PROPERTIES)) {
                    class_3518.method_15265(jsonObject, KEYS.PROPERTIES)
                } else {
                    ""
                }

                return PokemonPropertiesLootCondition(PokemonProperties.parse(pokemonProperties))
            }
        }
    }

    override fun method_29325(): class_5342 {
        return LootConditions.POKEMON_PROPERTIES
    }

    override fun test(context: class_47): Boolean {
        // As in the level condition, !! throws if the context yields null for SLAIN_POKEMON, so
        // matches never receives a null Pokémon.
        val pokemon: Pokemon = context.method_296(LootConditions.PARAMS.SLAIN_POKEMON)!!
        return properties.matches(pokemon)
    }
}
