package us.dorrotec.mc.cobblemon.timcore

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import us.dorrotec.mc.cobblemon.timcore.event.EntityDidSpawnEvent
import us.dorrotec.mc.cobblemon.timcore.handler.AttachSpawnCause

/**
 * Forwards Pokémon spawn events; AttachBucketListener takes the same event type too.
 */
internal class AttachSpawnCauseListener(private val handler: AttachSpawnCause) :
    (EntityDidSpawnEvent<PokemonEntity>) -> Unit {
    override fun invoke(event: EntityDidSpawnEvent<PokemonEntity>) {
        handler.handle(event)
    }
}
