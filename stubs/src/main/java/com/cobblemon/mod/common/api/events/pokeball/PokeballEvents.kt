// Stand-in for the Pokémon mod's Poké Ball events; the catch rate includes the ball's modifier.
package com.cobblemon.mod.common.api.events.pokeball

import com.cobblemon.mod.common.api.events.Cancelable
import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity

class PokemonCatchRateEvent(val pokeBallEntity: EmptyPokeBallEntity, val pokemonEntity: PokemonEntity, var catchRate: Float)

class ThrownPokeballHitEvent(val pokeBall: EmptyPokeBallEntity, val pokemon: PokemonEntity) : Cancelable()
