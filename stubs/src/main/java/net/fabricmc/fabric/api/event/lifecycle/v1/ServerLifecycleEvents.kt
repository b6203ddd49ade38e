// Stand-in for Fabric API's server lifecycle events, fired by the stand-in server.
package net.fabricmc.fabric.api.event.lifecycle.v1

import net.fabricmc.fabric.api.event.Event
import net.minecraft.server.MinecraftServer

/**
 * Has only three of Fabric API's server lifecycle events, and END_DATA_PACK_RELOAD passes its
 * resource manager as Any?, not as LifecycledResourceManager.
 */
object ServerLifecycleEvents {
    @JvmField
    val SERVER_STARTING = Event<ServerStarting> { ls -> ServerStarting { s -> ls.forEach { it.onServerStarting(s) } } }

    @JvmField
    val SERVER_STOPPING = Event<ServerStopping> { ls -> ServerStopping { s -> ls.forEach { it.onServerStopping(s) } } }

    @JvmField
    val END_DATA_PACK_RELOAD = Event<EndDataPackReload> { ls -> EndDataPackReload { s, r, ok -> ls.forEach { it.endDataPackReload(s, r, ok) } } }

    fun interface EndDataPackReload {
        fun endDataPackReload(server: MinecraftServer, resourceManager: Any?, success: Boolean)
    }

    fun interface ServerStarting {
        fun onServerStarting(server: MinecraftServer)
    }

    fun interface ServerStopping {
        fun onServerStopping(server: MinecraftServer)
    }
}
