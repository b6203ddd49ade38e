// Stand-in for the Pokémon mod's spawning context.
package com.cobblemon.mod.common.api.spawning.context

import com.cobblemon.mod.common.api.spawning.SpawnCause
import net.minecraft.class_3218

class SpawningContext(val cause: SpawnCause, val world: class_3218)
