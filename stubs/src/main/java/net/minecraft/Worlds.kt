// Stand-in for the game's worlds and positions: a world holds its entities, blocks and block entities.
package net.minecraft

import net.minecraft.server.MinecraftServer

data class class_2338(val x: Int, val y: Int, val z: Int)

data class class_243(val x: Double, val y: Double, val z: Double)

interface class_1924 : class_1922

abstract class class_1937(@JvmField val field_9236: Boolean) : class_1924 {
    val entities = mutableListOf<class_1297>()
    private val blocks = mutableMapOf<class_2338, class_2680>()
    val blockEntities = mutableMapOf<class_2338, class_2586>()

    fun method_8321(pos: class_2338) = blockEntities[pos]

    fun method_30349() = class_5455

    fun registryAccess() = method_30349()

    /** Places the block: the one it replaces is told, and a block with an entity gets a new one. */
    fun method_8652(pos: class_2338, state: class_2680, flags: Int): Boolean {
        val old = blocks.put(pos, state)
        old?.block?.method_9536(old, this, pos, state, false)
        if (old?.block != state.block) (state.block as? class_2237)?.let { method_8438(it.method_10123(pos, state)) }
        return true
    }

    fun method_8438(entity: class_2586) {
        entity.level = this
        blockEntities[entity.pos] = entity
    }

    /** Spawns the entity into this world. */
    fun method_8649(entity: class_1297): Boolean {
        entity.world = this
        return entities.add(entity)
    }
}

open class class_3218(private val server: MinecraftServer) : class_1937(false) {
    fun method_8503() = server
}
