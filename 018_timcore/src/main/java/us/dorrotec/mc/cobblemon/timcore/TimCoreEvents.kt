package us.dorrotec.mc.cobblemon.timcore

import com.cobblemon.mod.common.api.reactive.EventObservable
import us.dorrotec.mc.cobblemon.timcore.event.EntityDidSpawnEvent

object TimCoreEvents {
    /** Fires once a spawn action's entity exists. */
    val ENTITY_DID_SPAWN = EventObservable<EntityDidSpawnEvent<*>>()
}
