package us.dorrotec.mc.cobblemon.timcore

import us.dorrotec.mc.cobblemon.timstms.config.ConfigBuilder
import java.time.Instant
import java.time.format.DateTimeFormatter

/**
 * A mod built on TimCore, started once by its Fabric or NeoForge entry object: its config is loaded from
 * `config/<modId>.json` (written with the config class's defaults) and TimCore is started.
 */
abstract class TimCoreMod<C : TimCoreMod.Config>(val modId: String, private val configClass: Class<C>) {
    lateinit var config: C
        private set
    val debugger = Debugger()
    private var started = false

    open class Config {
        var debug = false
    }

    inner class Debugger {
        fun debug(msg: String, bypassConfig: Boolean = false) {
            // Messages passed with bypassConfig print even when debug is off in the config.
            if (!config.debug && !bypassConfig) return
            println("[${DateTimeFormatter.ISO_INSTANT.format(Instant.now())}] ($modId) $msg")
        }
    }

    fun start() {
        if (started) return
        started = true
        config = ConfigBuilder.load(configClass, modId)
        TimCore.start()
        onStart()
    }

    /** What the mod does once its config is loaded. */
    protected open fun onStart() {}
}
