/*
 * Hooks Cobblemon spawning so that each single-entity spawn action emits an EntityDidSpawnEvent on
 * TimCoreEvents, carrying the created entity and its action.
 */
package us.dorrotec.mc.cobblemon.timcore.influence

import com.cobblemon.mod.common.api.reactive.Observable
import com.cobblemon.mod.common.api.spawning.detail.SingleEntitySpawnAction
import com.cobblemon.mod.common.api.spawning.detail.SpawnAction
import com.cobblemon.mod.common.api.spawning.influence.SpawningInfluence

import net.minecraft.class_1297

import us.dorrotec.mc.cobblemon.timcore.TimCoreEvents
import us.dorrotec.mc.cobblemon.timcore.event.EntityDidSpawnEvent

class EntityDidSpawn : SpawningInfluence {
    override fun affectAction(action: SpawnAction<*>) {
        // Other action kinds leave without any subscription.
        if (action !is SingleEntitySpawnAction<*>) return
        // Fire the spawn event once the action's entity has been created
        val entityObservable = action.entity as Observable<class_1297>
        entityObservable.subscribe {
            // Emission happens each time the observable delivers a value, not when affectAction
            // runs.
            TimCoreEvents.ENTITY_DID_SPAWN.emit(EntityDidSpawnEvent(it, action))
        }
    }
}
