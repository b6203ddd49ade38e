/*
 * Pairs a spawned entity with the spawn action that made it.
 */
package us.dorrotec.mc.cobblemon.timcore.event

import com.cobblemon.mod.common.api.spawning.detail.SpawnAction
import net.minecraft.class_1297

class EntityDidSpawnEvent<T : class_1297>(val entity: T, val action: SpawnAction<*>)
