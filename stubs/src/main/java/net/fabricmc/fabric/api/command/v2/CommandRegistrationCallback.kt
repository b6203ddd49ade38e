// Stand-in for Fabric API's command registration event, fired by the stand-in server as it starts.
package net.fabricmc.fabric.api.command.v2

import com.mojang.brigadier.CommandDispatcher
import net.fabricmc.fabric.api.event.Event
import net.minecraft.class_2168

fun interface CommandRegistrationCallback {
    fun register(dispatcher: CommandDispatcher<class_2168>, registryAccess: Any?, environment: Any?)

    companion object {
        @JvmField
        val EVENT = Event<CommandRegistrationCallback> { ls -> CommandRegistrationCallback { d, r, e -> ls.forEach { it.register(d, r, e) } } }
    }
}
