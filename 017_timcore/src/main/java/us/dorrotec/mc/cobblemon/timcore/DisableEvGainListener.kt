/*
 * Turns a DisableEvGain handler into a function that accepts EvGainedEvent.Pre events.
 */
package us.dorrotec.mc.cobblemon.timcore

import com.cobblemon.mod.common.api.events.pokemon.EvGainedEvent
import us.dorrotec.mc.cobblemon.timcore.handler.DisableEvGain

internal class DisableEvGainListener(private val handler: DisableEvGain) :
    (EvGainedEvent.Pre) -> Unit {
    /**
     * Hands each event to the handler unchanged; this class adds no checks of its own.
     */
    override fun invoke(event: EvGainedEvent.Pre) {
        handler.handle(event)
    }
}
