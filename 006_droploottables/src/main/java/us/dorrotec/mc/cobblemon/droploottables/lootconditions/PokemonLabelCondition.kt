/*
 * Checks a loot context's Pokémon by the labels of its form. When all is false, one shared label
 * is enough; when all is true, every configured label must be present. The codec reads the label
 * strings under "labels" and an optional "all" flag that defaults to false.
 */
package us.dorrotec.mc.cobblemon.droploottables.lootconditions

import com.mojang.serialization.Codec
import com.mojang.serialization.MapCodec
import com.mojang.serialization.codecs.RecordCodecBuilder
import net.minecraft.class_47
import net.minecraft.class_5341
import net.minecraft.class_5342

class PokemonLabelCondition(val labels: List<String>, val all: Boolean = false) : class_5341 {
    override fun test(context: class_47): Boolean {
        // A context without Pokémon details fails the check instead of throwing.
        val pokemon = context.method_296(LootConditions.PARAMS.POKEMON_DETAILS) ?: return false
        val pokemonLabels = pokemon.form.labels
        if (all) {
            // An empty label list passes here but fails in the any branch below; for example,
            // labels [] with all true returns true.
            return labels.all { pokemonLabels.contains(it) }
        }
        return labels.any { pokemonLabels.contains(it) }
    }

    override fun method_29325(): class_5342 {
        return LootConditions.POKEMON_LABEL
    }

    companion object {
        object KEYS {
            const val LABELS = "labels"
            const val ALL = "all"
        }

        val CODEC: MapCodec<PokemonLabelCondition> = RecordCodecBuilder.mapCodec { instance ->
            instance.group(
                Codec.STRING.listOf().fieldOf(KEYS.LABELS).forGetter { it.labels },
                Codec.BOOL.fieldOf(KEYS.ALL).orElse(false).forGetter { it.all },
            ).apply(instance, ::PokemonLabelCondition)
        }
    }
}
