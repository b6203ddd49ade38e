/*
 * Checks whether a loot context's Pokémon has at least one of the configured elemental types. The
 * companion codec reads those types as a list under the "element" key. An empty list never
 * matches, since any over no entries is false.
 */
package us.dorrotec.mc.cobblemon.droploottables.lootconditions

import com.cobblemon.mod.common.api.types.ElementalType
import com.mojang.serialization.MapCodec
import com.mojang.serialization.codecs.RecordCodecBuilder
import net.minecraft.class_47
import net.minecraft.class_5341
import net.minecraft.class_5342

class PokemonElementalTypeLootCondition(
    val types: List<ElementalType>
) : class_5341 {
    override fun test(context: class_47): Boolean {
        // The !! makes a context without the POKEMON_DETAILS parameter throw, rather than fail the
        // test.
        val pokemon = context.method_35508(LootConditions.PARAMS.POKEMON_DETAILS)!!
        val pokemonTypes = pokemon.types
        return types.any { pokemonTypes.contains(it) }
    }

    override fun method_29325(): class_5342 = LootConditions.POKEMON_TYPE

    companion object {
        object KEYS {
            const val ELEMENTAL_TYPE = "element"
        }

        val CODEC: MapCodec<PokemonElementalTypeLootCondition> = RecordCodecBuilder.mapCodec { instance ->
            instance.group(
                ElementalType.BY_STRING_CODEC.listOf().fieldOf(KEYS.ELEMENTAL_TYPE).forGetter { it.types },
            ).apply(instance, ::PokemonElementalTypeLootCondition)
        }
    }
}
