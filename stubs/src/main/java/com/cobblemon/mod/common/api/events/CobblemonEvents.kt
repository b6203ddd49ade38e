// Stand-in for the Pokémon mod's events.
package com.cobblemon.mod.common.api.events

import com.cobblemon.mod.common.api.events.pokemon.PokemonCapturedEvent
import com.cobblemon.mod.common.api.reactive.EventObservable

object CobblemonEvents {
    @JvmField
    val POKEMON_CAPTURED = EventObservable<PokemonCapturedEvent>()
}
