/*
 * Wraps a PreventSpawnsHandler as a function over SpawningInfluenceEvents.Spawnable, and each call
 * hands the event straight to the handler unfiltered.
 */
package us.dorrotec.mc.cobblemon.timcore

import us.dorrotec.mc.cobblemon.timcore.event.SpawningInfluenceEvents
import us.dorrotec.mc.cobblemon.timcore.handler.PreventSpawnsHandler

internal class PreventSpawnsListener(private val handler: PreventSpawnsHandler) :
    (SpawningInfluenceEvents.Spawnable) -> Unit {
    override fun invoke(event: SpawningInfluenceEvents.Spawnable) {
        handler.handle(event)
    }
}
