/*
 * Announces Pokémon captures to every online player, with text and color taken from the capture
 * config. At init it loads the config, registers lifecycle hooks that hold the current server in
 * serverRef, registers the /notification command, and subscribes to Cobblemon's capture event. On
 * each capture, the handler reads the current config and picks the first enabled category that
 * matches: shiny first, then species labels. It then formats that category's template and sends a
 * styled text component to each player. Captures while serverRef is null, before SERVER_STARTING
 * or after SERVER_STOPPING, send nothing.
 */
package us.dorrotec.mc.cobblemon.spawnnotification

import com.cobblemon.mod.common.api.Priority
import com.cobblemon.mod.common.api.events.CobblemonEvents
import com.cobblemon.mod.common.api.events.pokemon.PokemonCapturedEvent
import com.cobblemon.mod.common.pokemon.Pokemon
import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents
import net.minecraft.class_124
import net.minecraft.class_2561
import net.minecraft.class_3222
import net.minecraft.class_5250
import net.minecraft.server.MinecraftServer
import us.dorrotec.mc.cobblemon.spawnnotification.command.NotificationCommand
import us.dorrotec.mc.cobblemon.spawnnotification.config.CaptureConfig
import java.util.concurrent.atomic.AtomicReference

class CaptureNotification : ModInitializer {
    companion object {
        const val MOD_ID = "cobblemon_capture_notification"
        /**
         * Written only by the SERVER_STARTING and SERVER_STOPPING callbacks and read through
         * getServer.
         */
        private val serverRef = AtomicReference<MinecraftServer?>()

        fun getServer(): MinecraftServer? = serverRef.get()

        /**
         * Returns the object from CaptureConfig.reload; the reload command uses it to report the
         * new settings.
         */
        fun reloadConfig(): CaptureConfig {
            println("Reloading config from CaptureNotification.reloadConfig()")
            return CaptureConfig.reload()
        }
    }

    override fun onInitialize() {
        println("Initializing $MOD_ID")

        // Manually initialize the config so it's loaded at mod init time
        try {
            println("Loading config...")
            println(CaptureConfig.getConfigInfo())
            // A load failure here is only printed, so the registrations below still run.
            CaptureConfig.getInstance() // Force load
            println("Config loaded successfully")
        } catch (e: Exception) {
            println("ERROR loading config: ${e.message}")
            e.printStackTrace()
        }

        // Register event to store server reference when server starts
        println("Registering server lifecycle events")
        ServerLifecycleEvents.SERVER_STARTING.register { server ->
            println("Server starting - storing server reference")
            // Set before the config call, so the server is available while the config loads.
            serverRef.set(server)

            // Ensure config is loaded with server reference available
            try {
                println("Ensuring config is loaded with server available")
                CaptureConfig.getInstance()
                println("Config confirmed loaded")
            } catch (e: Exception) {
                println("ERROR loading config on server start: ${e.message}")
                e.printStackTrace()
            }
        }

        // Register event to clear server reference when server stops
        ServerLifecycleEvents.SERVER_STOPPING.register { _ ->
            println("Server stopping - clearing server reference")
            // Until the next SERVER_STARTING, broadcastCaptureMessage returns early and capture
            // messages are dropped.
            serverRef.set(null)
        }

        // Register commands
        println("Registering commands")
        CommandRegistrationCallback.EVENT.register { dispatcher, _, _ ->
            try {
                // A failure here is printed and not rethrown, so the mod's other registrations
                // stay in place.
                NotificationCommand.register(dispatcher)
                println("Commands registered successfully")
            } catch (e: Exception) {
                println("ERROR registering commands: ${e.message}")
                e.printStackTrace()
            }
        }

        // Register capture event handler
        println("Registering capture event")

        try {
            // Runs once at init; the handler stays subscribed for the life of the process.
            registerCaptureEvent()
            println("Capture event registered successfully")
        } catch (e: Exception) {
            println("ERROR registering capture event: ${e.message}")
            e.printStackTrace()
        }

        println("$MOD_ID initialized successfully")
    }

    private fun registerCaptureEvent() {
        CobblemonEvents.POKEMON_CAPTURED.subscribe(Priority.NORMAL) { event: PokemonCapturedEvent ->
            try {
                val pokemon = event.pokemon
                val player = event.player
                // Fetched on every capture, so a config reloaded by the command applies to the
                // next capture without resubscribing.
                val config = CaptureConfig.getInstance()

                // Any exception from formatting or lookup inside this call is caught by the
                // handler below, not thrown back to the event bus.
                broadcastCaptureMessage(player, pokemon, config)
            } catch (e: Exception) {
                println("ERROR in capture event handler: ${e.message}")
                e.printStackTrace()
            }
        }
    }

    private fun broadcastCaptureMessage(player: class_3222, pokemon: Pokemon, config: CaptureConfig) {
        // Returns with no message and no log when there is no server.
        val server = getServer() ?: return

        // Determine which message to broadcast based on caught Pokemon properties and enabled state
        // Priority order: Shiny (highest) > Legendary > Ultra Beast > Mythical > Ultra-Rare > Demigod (lowest)
        val messageTemplate = when {
            // Only the first true branch is used. A shiny legendary with shiny messages enabled
            // gets only the shiny text; with shiny disabled it falls through to the legendary
            // branch. Each template gets two arguments in order, the player name string and then
            // the species name. A template such as "%s caught %s" works; a specifier those
            // arguments can't satisfy makes String.format throw.
            pokemon.shiny && config.enableShinyMessages ->
                String.format(config.shinyMessage, player.method_5477().string, pokemon.species.name) to config.shinyColor

            pokemon.species.labels.contains("legendary") && config.enableLegendaryMessages ->
                String.format(config.legendaryMessage, player.method_5477().string, pokemon.species.name) to config.legendaryColor

            pokemon.species.labels.contains("ultra_beast") && config.enableUltraBeastMessages ->
                String.format(config.ultraBeastMessage, player.method_5477().string, pokemon.species.name) to config.ultraBeastColor

            pokemon.species.labels.contains("mythical") && config.enableMythicalMessages ->
                String.format(config.mythicalMessage, player.method_5477().string, pokemon.species.name) to config.mythicalColor

            pokemon.species.labels.contains("ultra_rare") && config.enableUltraRareMessages ->
                String.format(config.ultraRareMessage, player.method_5477().string, pokemon.species.name) to config.ultraRareColor

            pokemon.species.labels.contains("demigod") && config.enableDemigodMessages ->
                String.format(config.demigodMessage, player.method_5477().string, pokemon.species.name) to config.demigodColor

            else -> null
        }

        // Null when no category matches, or every matching category is disabled.
        if (messageTemplate != null) {
            broadcastMessage(server, messageTemplate.first, messageTemplate.second)
        }
    }

    private fun broadcastMessage(server: MinecraftServer, message: String, color: String) {
        try {
            // Matching is exact and case-sensitive, so "red" or any unknown name gives an unstyled
            // component rather than an error.
            val formattedMessage: class_5250 = when (color) {
                "DARK_PURPLE" -> class_2561.method_43470(message).method_27694 { style -> style.method_10977(class_124.field_1064) }
                "RED" -> class_2561.method_43470(message).method_27694 { style -> style.method_10977(class_124.field_1061) }
                "AQUA" -> class_2561.method_43470(message).method_27694 { style -> style.method_10977(class_124.field_1075) }
                "GOLD" -> class_2561.method_43470(message).method_27694 { style -> style.method_10977(class_124.field_1065) }
                "LIGHT_PURPLE" -> class_2561.method_43470(message).method_27694 { style -> style.method_10977(class_124.field_1076) }
                "YELLOW" -> class_2561.method_43470(message).method_27694 { style -> style.method_10977(class_124.field_1054) }
                else -> class_2561.method_43470(message)
            }

            // Send to all players
            for (serverPlayer in server.method_3760().method_14571()) {
                // The same component instance is sent to each player in the list.
                serverPlayer.method_43496(formattedMessage)
            }
            println("Broadcast message: $message")
        } catch (e: Exception) {
            println("ERROR broadcasting message: ${e.message}")
            e.printStackTrace()
        }
    }
}
