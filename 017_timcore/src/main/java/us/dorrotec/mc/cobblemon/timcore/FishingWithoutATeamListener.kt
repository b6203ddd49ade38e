/*
 * Adapts a FishingWithoutATeamCanceller to the function type over BobberSpawnPokemonEvent.Pre.
 */
package us.dorrotec.mc.cobblemon.timcore

import com.cobblemon.mod.common.api.events.fishing.BobberSpawnPokemonEvent
import us.dorrotec.mc.cobblemon.timcore.handler.FishingWithoutATeamCanceller

internal class FishingWithoutATeamListener(private val handler: FishingWithoutATeamCanceller) :
    (BobberSpawnPokemonEvent.Pre) -> Unit {
    /**
     * The event reaches the handler unchanged, with no filtering or checks here.
     */
    override fun invoke(event: BobberSpawnPokemonEvent.Pre) {
        handler.handle(event)
    }
}
