/*
 * Adapts PreventQuickBallSpam to a function over PokemonCatchRateEvent.
 */
package us.dorrotec.mc.cobblemon.timcore

import com.cobblemon.mod.common.api.events.pokeball.PokemonCatchRateEvent
import us.dorrotec.mc.cobblemon.timcore.handler.PreventQuickBallSpam

internal class PreventQuickBallSpamListener(private val handler: PreventQuickBallSpam) :
    (PokemonCatchRateEvent) -> Unit {
    /**
     * Hands each event to the handler unchanged and returns Unit, with no filtering.
     */
    override fun invoke(event: PokemonCatchRateEvent) {
        handler.handle(event)
    }
}
