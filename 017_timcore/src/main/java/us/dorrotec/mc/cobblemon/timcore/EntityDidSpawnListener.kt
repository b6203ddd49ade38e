/*
 * Wraps an EntityDidSpawnHandler as a function over SpawningInfluenceEvents.Action, so it can be
 * passed anywhere that function type is expected.
 */
package us.dorrotec.mc.cobblemon.timcore

import us.dorrotec.mc.cobblemon.timcore.event.SpawningInfluenceEvents
import us.dorrotec.mc.cobblemon.timcore.handler.EntityDidSpawnHandler

internal class EntityDidSpawnListener(private val handler: EntityDidSpawnHandler) :
    (SpawningInfluenceEvents.Action) -> Unit {
    override fun invoke(event: SpawningInfluenceEvents.Action) {
        handler.handle(event)
    }
}
