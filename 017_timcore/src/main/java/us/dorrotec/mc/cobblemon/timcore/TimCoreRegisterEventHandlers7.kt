package us.dorrotec.mc.cobblemon.timcore

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import us.dorrotec.mc.cobblemon.timcore.event.EntityDidSpawnEvent
import us.dorrotec.mc.cobblemon.timcore.handler.AttachBucket

/**
 * Forwards Pokémon spawn events; TimCoreRegisterEventHandlers8 takes the same event type too.
 */
internal class TimCoreRegisterEventHandlers7(private val handler: AttachBucket) :
    (EntityDidSpawnEvent<PokemonEntity>) -> Unit {
    override fun invoke(event: EntityDidSpawnEvent<PokemonEntity>) {
        handler.handle(event)
    }
}
