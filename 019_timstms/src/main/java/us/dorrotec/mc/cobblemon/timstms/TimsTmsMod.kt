/*
 * Loads the mod's JSON config at startup and again after each data pack reload, and triggers item
 * registration. It also builds identifiers in the mod's namespace and prints timestamped debug
 * lines. Each load replaces config, and debug reads config, so debug must not run before
 * onInitialize.
 */
package us.dorrotec.mc.cobblemon.timstms

import java.time.format.DateTimeFormatter

import kotlinx.datetime.Clock
import kotlinx.datetime.toJavaInstant

import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents
import net.minecraft.class_2960

import us.dorrotec.mc.cobblemon.timstms.config.ConfigBuilder
import us.dorrotec.mc.cobblemon.timstms.config.TimsTmsConfig
import us.dorrotec.mc.cobblemon.timstms.items.TimsTmsItems

object TimsTmsMod : ModInitializer {
    const val MOD_ID = "timstms"
    lateinit var config: TimsTmsConfig

    override fun onInitialize() {
        loadConfig()
        ServerLifecycleEvents.END_DATA_PACK_RELOAD.register { _, _, _ -> loadConfig() }

        // Touching the object runs its item registration
        TimsTmsItems
    }

    private fun loadConfig() {
        config = ConfigBuilder.load(TimsTmsConfig::class.java, MOD_ID)
    }

    fun modIdentifier(name: String): class_2960 = class_2960.method_60655(MOD_ID, name)

    fun debug(msg: String, bypassConfig: Boolean = false) {
        // Passing bypassConfig as true prints even with debug off, as TmItem does for unresolved
        // moves.
        if (!config.debug && !bypassConfig) return
        val timestamp = DateTimeFormatter.ISO_INSTANT.format(Clock.System.now().toJavaInstant())
        println("[$timestamp] ($MOD_ID) $msg")
    }
}
