// Stand-in for the game's dedicated server: fires the lifecycle and command-registration events and runs
// commands typed at its console (a source with operator level 4).
package net.minecraft.server

import com.mojang.brigadier.CommandDispatcher
import com.mojang.brigadier.exceptions.CommandSyntaxException
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents
import net.fabricmc.fabric.api.resource.ResourceManagerHelper
import net.minecraft.class_2168
import net.minecraft.class_2170
import net.minecraft.class_3300
import net.minecraft.class_3324
import net.minecraft.class_60

open class MinecraftServer {
    val commands = CommandDispatcher<class_2168>()
    val console = class_2168("Server", 4) { println(it.string) }
    private val players = class_3324()
    private val lootManager = class_60()

    fun method_3857() = lootManager

    fun method_3760() = players

    fun start() {
        reloadData()
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(this)
        commands.register(class_2170.method_9247("reload").requires { it.method_9259(2) }.executes { reloadResources(); 1 })
        CommandRegistrationCallback.EVENT.invoker().register(commands, null, null)
    }

    /** Reloads the data packs. */
    fun reloadResources() {
        reloadData()
        ServerLifecycleEvents.END_DATA_PACK_RELOAD.invoker().endDataPackReload(this, null, true)
    }

    /** Reads the data packs: this server's loot tables, then Fabric's reload listeners. */
    private fun reloadData() = class_3300().let { manager ->
        lootManager.method_14491(manager)
        ResourceManagerHelper.reload(manager)
    }

    fun runCommand(command: String, source: class_2168 = console): Int = try {
        commands.execute(command, source)
    } catch (e: CommandSyntaxException) {
        println(e.message)
        0
    }

    fun stop() = ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this)
}
