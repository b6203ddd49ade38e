/*
 * Turns an ExpAllHandler into a function over BattleVictoryEvent, and each call hands the victory
 * event straight to the handler.
 */
package us.dorrotec.mc.cobblemon.timcore

import com.cobblemon.mod.common.api.events.battles.BattleVictoryEvent
import us.dorrotec.mc.cobblemon.timcore.handler.ExpAllHandler

internal class ExpAllListener(private val handler: ExpAllHandler) : (BattleVictoryEvent) -> Unit {
    override fun invoke(event: BattleVictoryEvent) {
        handler.handle(event)
    }
}
