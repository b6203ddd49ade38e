package us.dorrotec.mc.cobblemon.timcore

import com.cobblemon.mod.common.api.events.pokeball.ThrownPokeballHitEvent
import us.dorrotec.mc.cobblemon.timcore.handler.PokeballHitReserved

/**
 * Forwards pokeball hit events; NoCatchOutsideOfBattleListener takes the same event type too.
 */
internal class PokeballHitReservedListener(private val handler: PokeballHitReserved) :
    (ThrownPokeballHitEvent) -> Unit {
    override fun invoke(event: ThrownPokeballHitEvent) {
        handler.handle(event)
    }
}
