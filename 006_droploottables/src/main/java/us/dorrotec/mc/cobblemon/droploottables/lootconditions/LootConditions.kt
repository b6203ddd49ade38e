package us.dorrotec.mc.cobblemon.droploottables.lootconditions

import com.cobblemon.mod.common.pokemon.Pokemon
import com.mojang.serialization.MapCodec
import net.minecraft.class_169
import net.minecraft.class_2378
import net.minecraft.class_5341
import net.minecraft.class_5342
import net.minecraft.class_7923
import us.dorrotec.mc.cobblemon.droploottables.DropLootTables

/** The loot condition types on the Pokémon, registered so that loot tables can name them. */
object LootConditions {
    object PARAMS {
        /** The Pokémon a loot table is rolled for. */
        val POKEMON_DETAILS = class_169<Pokemon>(DropLootTables.modResource("pokemon_details"))
    }

    val POKEMON_TYPE = register("pokemon_type", PokemonElementalTypeLootCondition.CODEC)
    val POKEMON_LABEL = register("pokemon_label", PokemonLabelCondition.CODEC)

    private fun register(name: String, codec: MapCodec<out class_5341>) =
        class_2378.method_10230(class_7923.field_41135, DropLootTables.modResource(name), class_5342(codec))
}
