// Stand-in for the Pokémon mod's battles, their actors and Pokémon, and the battle registry.
package com.cobblemon.mod.common.api.battles.model

import com.cobblemon.mod.common.pokemon.Pokemon
import java.util.UUID

class PokemonBattle(val battleId: UUID = UUID.randomUUID()) {
    var turn = 1
}

object BattleRegistry {
    val battles = mutableMapOf<UUID, PokemonBattle>()

    fun getBattle(id: UUID): PokemonBattle? = battles[id]
}

open class BattleActor(val pokemonList: List<BattlePokemon>)

class BattlePokemon(val originalPokemon: Pokemon) {
    val facedOpponents = mutableSetOf<BattlePokemon>()
}
