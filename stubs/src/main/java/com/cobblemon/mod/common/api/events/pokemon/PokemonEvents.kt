// Stand-in for the Pokémon mod's Pokémon events.
package com.cobblemon.mod.common.api.events.pokemon

import com.cobblemon.mod.common.api.events.Cancelable
import com.cobblemon.mod.common.pokemon.Pokemon
import net.minecraft.class_3222

class PokemonCapturedEvent(val pokemon: Pokemon, val player: class_3222)

interface EvGainedEvent {
    /**
     * The stat is a plain string here, while Cobblemon passes a Stat.
     */
    class Pre(val pokemon: Pokemon, val stat: String, var amount: Int) : Cancelable(), EvGainedEvent
}
