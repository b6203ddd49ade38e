// Stand-in for the Pokémon mod's spawner: its influences decide if a spawn may happen and see each spawn action.
package com.cobblemon.mod.common.api.spawning

import com.cobblemon.mod.common.api.spawning.context.SpawningContext
import com.cobblemon.mod.common.api.spawning.detail.SpawnDetail
import com.cobblemon.mod.common.api.spawning.influence.SpawningInfluence
import net.minecraft.class_1297

class SpawnBucket(val name: String, val weight: Float)

/** What caused a spawn: the entity (a player) near which it happens. */
class SpawnCause(val entity: class_1297?)

object SpawnerManager {
    val influences = mutableListOf<SpawningInfluence>()

    /** Spawns the detail when every influence allows it; returns what the spawn action made, or null. */
    fun spawn(ctx: SpawningContext, detail: SpawnDetail): Any? {
        if (!influences.all { it.affectSpawnable(detail, ctx) }) return null
        val action = detail.doSpawn(ctx)
        influences.forEach { it.affectAction(action) }
        return action.run()
    }
}
