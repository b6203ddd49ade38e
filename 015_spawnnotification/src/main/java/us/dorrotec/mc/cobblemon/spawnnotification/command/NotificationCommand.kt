/*
 * Defines the operator command "/notification reload" on the dispatcher passed in from the mod's
 * CommandRegistrationCallback. Running it reloads the capture config through
 * CaptureNotification.reloadConfig. It then replies to the source with a status line, each
 * category's enabled state and color, and the config info text. The handler returns 1 on success
 * and 0 on failure, and a failure sends an error line instead.
 */
package us.dorrotec.mc.cobblemon.spawnnotification.command

import com.mojang.brigadier.CommandDispatcher
import com.mojang.brigadier.context.CommandContext
import net.minecraft.class_124
import net.minecraft.class_2168
import net.minecraft.class_2170
import net.minecraft.class_2561
import us.dorrotec.mc.cobblemon.spawnnotification.CaptureNotification
import us.dorrotec.mc.cobblemon.spawnnotification.config.CaptureConfig

class NotificationCommand {
    companion object {
        fun register(dispatcher: CommandDispatcher<class_2168>) {
            println("Registering /notification command...")

            try {
                // The requires predicate is on the root literal, so Brigadier also hides and
                // blocks the reload child for any source that fails it.
                val notificationCommand = class_2170.method_9247("notification")
                    .requires { source ->
                        val hasPermission = source.method_9259(2)
                        println("Command permission check: player ${source.method_9223().string}, has level 2: $hasPermission")
                        // The predicate returns method_9259(2) unchanged; the println is only a
                        // side effect and runs on every evaluation.
                        hasPermission
                    }
                    .then(
                        class_2170.method_9247("reload")
                            .executes { context ->
                                println("Executing /notification reload command...")
                                // There is no executes on the root, so "/notification" alone has
                                // no handler; only the reload child runs code.
                                executeReload(context)
                            }
                    )

                dispatcher.register(notificationCommand)
                println("Successfully registered /notification command")
            } catch (e: Exception) {
                println("Error registering /notification command: ${e.message}")
                e.printStackTrace()
            }
        }

        /**
         * Returns Brigadier's result count: 1 after a successful reload, 0 after any exception.
         */
        private fun executeReload(context: CommandContext<class_2168>): Int {
            val source = context.source
            println("Reload command executed by: ${source.method_9223().string}")

            try {
                // Reload the configuration
                val config = CaptureNotification.reloadConfig()
                val configInfo = CaptureConfig.getConfigInfo()
                println("Config info after reload: $configInfo")

                // Send success message to the command source
                val message = class_2561.method_43470("Capture Notification configuration has been reloaded.")
                    .method_27694 { style -> style.method_10977(class_124.field_1060) }

                // Add detailed info about what was reloaded
                val enabledInfo = class_2561.method_43470(buildEnabledMessagesInfo(config))
                    .method_27694 { style -> style.method_10977(class_124.field_1075) }

                // Starts with "\n" because the enabled list ends without a trailing newline.
                val detailMessage = class_2561.method_43470("\nConfig file: $configInfo")
                    .method_27694 { style -> style.method_10977(class_124.field_1080) }

                // The supplier builds the reply from message, enabledInfo and detailMessage in
                // that order.
                source.method_9226({ message.method_27661().method_10852(enabledInfo).method_10852(detailMessage) }, true)
                println("Reload command completed successfully")
                return 1
            } catch (e: Exception) {
                println("Error during reload command: ${e.message}")
                e.printStackTrace()

                // If the exception has no message, the Kotlin template prints "null" in the reply.
                val message = class_2561.method_43470("Failed to reload configuration: ${e.message}")
                    .method_27694 { style -> style.method_10977(class_124.field_1061) }
                source.method_9226({ message }, true)
                return 0
            }
        }

        private fun buildEnabledMessagesInfo(config: CaptureConfig): String {
            // Begins with a blank line so the list starts below the status text. Categories follow
            // the same priority order as broadcastCaptureMessage, e.g. "Shiny: Enabled (GOLD)".
            // The last entry uses append rather than appendLine so the text ends without a
            // newline.
            return buildString {
                appendLine()
                appendLine("Shiny: ${formatEnabledStatus(config.enableShinyMessages)} (${config.shinyColor})")
                appendLine("Legendary: ${formatEnabledStatus(config.enableLegendaryMessages)} (${config.legendaryColor})")
                appendLine("Ultra Beast: ${formatEnabledStatus(config.enableUltraBeastMessages)} (${config.ultraBeastColor})")
                appendLine("Mythical: ${formatEnabledStatus(config.enableMythicalMessages)} (${config.mythicalColor})")
                appendLine("Ultra-Rare: ${formatEnabledStatus(config.enableUltraRareMessages)} (${config.ultraRareColor})")
                append("Demigod: ${formatEnabledStatus(config.enableDemigodMessages)} (${config.demigodColor})")
            }
        }

        private fun formatEnabledStatus(enabled: Boolean): String = if (enabled) "Enabled" else "Disabled"
    }
}
