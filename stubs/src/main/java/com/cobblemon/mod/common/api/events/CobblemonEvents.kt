// Stand-in for the Pokémon mod's events; a cancelable event is cancelled by any handler.
package com.cobblemon.mod.common.api.events

import com.cobblemon.mod.common.api.events.battles.BattleVictoryEvent
import com.cobblemon.mod.common.api.events.drops.LootDroppedEvent
import com.cobblemon.mod.common.api.events.fishing.BobberSpawnPokemonEvent
import com.cobblemon.mod.common.api.events.pokeball.PokemonCatchRateEvent
import com.cobblemon.mod.common.api.events.pokeball.ThrownPokeballHitEvent
import com.cobblemon.mod.common.api.events.pokemon.EvGainedEvent
import com.cobblemon.mod.common.api.events.pokemon.PokemonCapturedEvent
import com.cobblemon.mod.common.api.reactive.EventObservable

abstract class Cancelable {
    var isCanceled = false
        private set

    fun cancel() {
        isCanceled = true
    }
}

object CobblemonEvents {
    @JvmField
    val POKEMON_CAPTURED = EventObservable<PokemonCapturedEvent>()

    @JvmField
    val POKEMON_ENTITY_SPAWN = EventObservable<com.cobblemon.mod.common.api.events.entity.SpawnEvent<com.cobblemon.mod.common.entity.pokemon.PokemonEntity>>()

    @JvmField
    val BATTLE_VICTORY = EventObservable<BattleVictoryEvent>()

    @JvmField
    val POKEMON_CATCH_RATE = EventObservable<PokemonCatchRateEvent>()

    /**
     * These cancelable events are plain EventObservables here, while Cobblemon declares them as
     * CancelableObservables.
     */
    @JvmField
    val THROWN_POKEBALL_HIT = EventObservable<ThrownPokeballHitEvent>()

    @JvmField
    val LOOT_DROPPED = EventObservable<LootDroppedEvent>()

    @JvmField
    val BOBBER_SPAWN_POKEMON_PRE = EventObservable<BobberSpawnPokemonEvent.Pre>()

    @JvmField
    val EV_GAINED_EVENT_PRE = EventObservable<EvGainedEvent.Pre>()
}
