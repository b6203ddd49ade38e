// Stand-in for Fabric API's data reload listeners, called as the stand-in server starts and on `reload`.
package net.fabricmc.fabric.api.resource

import net.minecraft.class_2960
import net.minecraft.class_3264
import net.minecraft.class_3300

interface SimpleSynchronousResourceReloadListener {
    fun getFabricId(): class_2960

    fun method_14491(manager: class_3300)
}

class ResourceManagerHelper private constructor() {
    private val listeners = mutableListOf<SimpleSynchronousResourceReloadListener>()

    fun registerReloadListener(listener: SimpleSynchronousResourceReloadListener) {
        listeners += listener
    }

    companion object {
        private val serverData = ResourceManagerHelper()

        fun get(type: class_3264) = serverData

        fun reload(manager: class_3300) = serverData.listeners.forEach { it.method_14491(manager) }
    }
}
