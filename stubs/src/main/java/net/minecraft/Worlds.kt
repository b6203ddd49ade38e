// Stand-in for the game's worlds and positions: a world holds its entities.
package net.minecraft

import net.minecraft.server.MinecraftServer

data class class_2338(val x: Int, val y: Int, val z: Int)

data class class_243(val x: Double, val y: Double, val z: Double)

interface class_1924

abstract class class_1937(@JvmField val field_9236: Boolean) : class_1924 {
    val entities = mutableListOf<class_1297>()

    /** Spawns the entity into this world. */
    fun method_8649(entity: class_1297): Boolean {
        entity.world = this
        return entities.add(entity)
    }
}

open class class_3218(private val server: MinecraftServer) : class_1937(false) {
    fun method_8503() = server
}
