// Stand-in for the Pokémon mod's Pokémon entity.
package com.cobblemon.mod.common.entity.pokemon

import com.cobblemon.mod.common.pokemon.Pokemon
import net.minecraft.class_1268
import net.minecraft.class_1269
import net.minecraft.class_1299
import net.minecraft.class_1471
import net.minecraft.class_1657
import net.minecraft.class_1937

open class PokemonEntity(world: class_1937, val pokemon: Pokemon) : class_1471(TYPE, world) {
    var battleId: java.util.UUID? = null
    val isBattling get() = battleId != null
    val form get() = pokemon.form
    var cries = 0

    fun cry() {
        cries++
    }

    /** A player interacting with the Pokémon: its owner gets a success, anyone else a pass. */
    open fun mobInteract(player: class_1657, hand: class_1268): class_1269 =
        if (pokemon.ownerUUID == player.method_5667()) class_1269.field_5812 else class_1269.field_5811

    companion object {
        val TYPE = class_1299<PokemonEntity> { _, _ -> throw UnsupportedOperationException("a Pokémon entity is made for its Pokémon") }
    }
}
