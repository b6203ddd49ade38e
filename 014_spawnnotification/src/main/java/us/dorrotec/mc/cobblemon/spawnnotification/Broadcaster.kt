/*
 * Broadcaster resolves the situation ids that match a context and trigger, and drops any id hit by
 * a disabled pattern. It then delivers every broadcast found for each remaining id.
 */
package us.dorrotec.mc.cobblemon.spawnnotification

import net.minecraft.resources.ResourceLocation
import us.dorrotec.mc.cobblemon.spawnnotification.api.broadcast.BroadcastContext
import us.dorrotec.mc.cobblemon.spawnnotification.data.BroadcastDataManager
import us.dorrotec.mc.cobblemon.spawnnotification.data.SituationDataManager

object Broadcaster {
    fun broadcast(broadcastContext: BroadcastContext, trigger: ResourceLocation) {
        // Disabled situation patterns use '*' as a wildcard
        val situations = SituationDataManager.findMatches(broadcastContext, trigger)
            .filter { situationId ->
                SpawnNotification.config.disabledSituations.none { disabledSituation ->
                    disabledSituation.replace("*", ".*").toRegex().matches(situationId.toString())
                }
            }
        // Every delivery gets the full list of surviving situations, not only the situation that
        // led to it.
        val broadcastContextWithSituations = broadcastContext.withSituations(situations)

        // A broadcast returned for two matched situations is delivered twice.
        situations.forEach { situationId ->
            BroadcastDataManager.findAllBroadcastsForNotification(situationId).forEach { broadcast ->
                broadcast.deliver(broadcastContextWithSituations)
            }
        }
    }
}
