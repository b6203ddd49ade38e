// Stand-in for the Pokémon mod's spawning influence.
package com.cobblemon.mod.common.api.spawning.influence

import com.cobblemon.mod.common.api.spawning.context.SpawningContext
import com.cobblemon.mod.common.api.spawning.detail.SpawnAction
import com.cobblemon.mod.common.api.spawning.detail.SpawnDetail

interface SpawningInfluence {
    fun affectSpawnable(detail: SpawnDetail, ctx: SpawningContext): Boolean = true

    fun affectAction(action: SpawnAction<*>) {}
}
