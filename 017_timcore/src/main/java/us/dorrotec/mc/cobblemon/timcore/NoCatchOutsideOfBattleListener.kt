package us.dorrotec.mc.cobblemon.timcore

import com.cobblemon.mod.common.api.events.pokeball.ThrownPokeballHitEvent
import us.dorrotec.mc.cobblemon.timcore.handler.NoCatchOutsideOfBattleHandler

/**
 * Forwards pokeball hit events; PokeballHitReservedListener takes the same event type too.
 */
internal class NoCatchOutsideOfBattleListener(private val handler: NoCatchOutsideOfBattleHandler) :
    (ThrownPokeballHitEvent) -> Unit {
    override fun invoke(event: ThrownPokeballHitEvent) {
        handler.handle(event)
    }
}
