/*
 * Exposes a NoDropsOutsideOfBattleHandler as a function over LootDroppedEvent, so the handler can
 * be passed around as a plain function value.
 */
package us.dorrotec.mc.cobblemon.timcore

import com.cobblemon.mod.common.api.events.drops.LootDroppedEvent
import us.dorrotec.mc.cobblemon.timcore.handler.NoDropsOutsideOfBattleHandler

internal class NoDropsOutsideOfBattleListener(private val handler: NoDropsOutsideOfBattleHandler) :
    (LootDroppedEvent) -> Unit {
    override fun invoke(event: LootDroppedEvent) {
        handler.handle(event)
    }
}
