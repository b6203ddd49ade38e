package us.dorrotec.mc.cobblemon.timcore

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import us.dorrotec.mc.cobblemon.timcore.event.EntityDidSpawnEvent
import us.dorrotec.mc.cobblemon.timcore.handler.AttachBucket

/**
 * Forwards Pokémon spawn events; AttachSpawnCauseListener takes the same event type too.
 */
internal class AttachBucketListener(private val handler: AttachBucket) :
    (EntityDidSpawnEvent<PokemonEntity>) -> Unit {
    override fun invoke(event: EntityDidSpawnEvent<PokemonEntity>) {
        handler.handle(event)
    }
}
