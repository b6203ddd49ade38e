// Stand-in for the Pokémon mod's pasture block entity: the Pokémon tethered to it.
package com.cobblemon.mod.common.block.entity

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import net.minecraft.class_2338
import net.minecraft.class_2586
import net.minecraft.class_2591
import net.minecraft.class_2680

class PokemonPastureBlockEntity(pos: class_2338, state: class_2680) : class_2586(TYPE, pos, state) {
    val tetheredPokemon = mutableListOf<PokemonEntity>()

    companion object {
        val TYPE = class_2591<PokemonPastureBlockEntity>()
    }
}
