// Stand-in for the Pokémon mod's Pokémon entity.
package com.cobblemon.mod.common.entity.pokemon

import com.cobblemon.mod.common.pokemon.Pokemon
import net.minecraft.class_1299
import net.minecraft.class_1309
import net.minecraft.class_1937

open class PokemonEntity(world: class_1937, val pokemon: Pokemon) : class_1309(TYPE, world) {
    var battleId: java.util.UUID? = null
    val isBattling get() = battleId != null

    companion object {
        val TYPE = class_1299<PokemonEntity> { _, _ -> throw UnsupportedOperationException("a Pokémon entity is made for its Pokémon") }
    }
}
