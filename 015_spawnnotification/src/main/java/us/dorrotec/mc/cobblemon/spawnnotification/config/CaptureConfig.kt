/*
 * Holds the settings for capture announcements: six message templates, six on/off switches and six
 * color names, kept as pretty-printed JSON in the Fabric config directory. The companion keeps one
 * lazily created instance. getInstance loads it on first use and reload replaces it from disk;
 * neither throws, and both fall back to defaults or earlier values when loading fails. load reads
 * the file, or writes defaults if it is absent, and then rewrites it through save, which creates
 * the directory when needed and reports its own errors instead of throwing.
 */
package us.dorrotec.mc.cobblemon.spawnnotification.config

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import net.fabricmc.loader.api.FabricLoader
import java.io.FileReader
import java.io.FileWriter

class CaptureConfig {
    /**
     * Each template has two %s placeholders, and the default wording puts the capturer first and
     * the Pokémon second. Because the class has defaults for every field, Gson keeps these
     * defaults for any key missing from the file.
     */
    @SerializedName("shiny_message")
    var shinyMessage: String = "%s has captured a Shiny %s!"

    @SerializedName("legendary_message")
    var legendaryMessage: String = "%s has captured a Legendary %s!"

    @SerializedName("ultra_beast_message")
    var ultraBeastMessage: String = "%s has captured an Ultra Beast %s!"

    @SerializedName("mythical_message")
    var mythicalMessage: String = "%s has captured a Mythical %s!"

    @SerializedName("ultra_rare_message")
    var ultraRareMessage: String = "%s has captured an Ultra-Rare %s!"

    @SerializedName("demigod_message")
    var demigodMessage: String = "%s has captured a Demigod %s!"

    /**
     * All switches default to true, so a category whose key is missing from the JSON stays
     * enabled.
     */
    @SerializedName("enable_shiny_messages")
    var enableShinyMessages: Boolean = true

    @SerializedName("enable_legendary_messages")
    var enableLegendaryMessages: Boolean = true

    @SerializedName("enable_ultra_beast_messages")
    var enableUltraBeastMessages: Boolean = true

    @SerializedName("enable_mythical_messages")
    var enableMythicalMessages: Boolean = true

    @SerializedName("enable_ultra_rare_messages")
    var enableUltraRareMessages: Boolean = true

    @SerializedName("enable_demigod_messages")
    var enableDemigodMessages: Boolean = true

    /**
     * Colors are plain strings that nothing here checks, so an unknown name is loaded and saved
     * back unchanged.
     */
    @SerializedName("shiny_color")
    var shinyColor: String = "GOLD"

    @SerializedName("legendary_color")
    var legendaryColor: String = "LIGHT_PURPLE"

    @SerializedName("ultra_beast_color")
    var ultraBeastColor: String = "RED"

    @SerializedName("mythical_color")
    var mythicalColor: String = "AQUA"

    @SerializedName("ultra_rare_color")
    var ultraRareColor: String = "DARK_PURPLE"

    @SerializedName("demigod_color")
    var demigodColor: String = "YELLOW"

    companion object {
        /**
         * The path is resolved once, when the companion is first touched, so FabricLoader must
         * already be running by then.
         */
        private val configFile = FabricLoader.getInstance().configDir.resolve("capture_notification_config.json").toFile()

        private lateinit var instance: CaptureConfig

        /**
         * The isInitialized check makes only the first call do any loading; later calls return the
         * cached object, even if the file changes later.
         */
        fun getInstance(): CaptureConfig {
            if (!::instance.isInitialized) {
                println("Initializing config for the first time")
                try {
                    instance = load()
                    println("Config initialized successfully: ${configFile.absolutePath}")
                } catch (e: Exception) {
                    println("ERROR initializing config: ${e.message}")
                    e.printStackTrace()
                    // Create a default config
                    instance = CaptureConfig()
                    // Try to save it
                    if (!configFile.exists()) try {
                        // The default is written only when no file exists, so a malformed file on
                        // disk is left for the user to fix rather than overwritten.
                        save(instance)
                    } catch (e2: Exception) {
                        println("ERROR saving default config: ${e2.message}")
                        e2.printStackTrace()
                    }
                }
            }
            return instance
        }

        fun getConfigInfo(): String {
            return if (configFile.exists()) {
                "Config exists at: ${configFile.absolutePath}"
            } else {
                "Config file does not exist yet, will be created at: ${configFile.absolutePath}"
            }
        }

        /**
         * Unlike getInstance, this always rereads the disk, and on failure it keeps whatever
         * instance was already in place.
         */
        fun reload(): CaptureConfig {
            println("Reloading config from: ${configFile.absolutePath}")
            try {
                // The field is assigned only after load returns, so a failed read never replaces
                // good values with partial ones.
                instance = load()
                println("Config reloaded successfully")
            } catch (e: Exception) {
                println("ERROR reloading config: ${e.message}")
                e.printStackTrace()
                println("Keeping current config values after reload failure")
            }
            return instance
        }

        private fun load(): CaptureConfig {
            // Create the config directory if it doesn't exist
            val configDir = configFile.parentFile
            // A failed mkdirs only logs a warning, so the later read or write is where the error
            // actually surfaces.
            if (!configDir.exists()) {
                println("Creating config directory: ${configDir.absolutePath}")
                val created = configDir.mkdirs()
                if (!created) {
                    println("WARNING: Failed to create config directory at ${configDir.absolutePath}")
                }
            }

            return if (configFile.exists()) {
                try {
                    println("Loading existing config from: ${configFile.absolutePath}")
                    val gson = GsonBuilder().setPrettyPrinting().create()
                    // Gson returns null for an empty file, so a zero-byte file yields a fresh
                    // default config instead of a null.
                    val config = FileReader(configFile).use { gson.fromJson(it, CaptureConfig::class.java) } ?: CaptureConfig()

                    // Save again to make sure the file has all default values
                    save(config)
                    config
                } catch (e: Exception) {
                    println("Error loading config: ${e.message}")
                    // Rethrowing lets getInstance fall back to defaults and lets reload keep its
                    // current values.
                    throw e
                }
            } else {
                println("Config file doesn't exist, creating default at: ${configFile.absolutePath}")
                // Create a default config and save it
                val defaultConfig = CaptureConfig()
                // Saving the new default means users get a file they can edit on the next start.
                save(defaultConfig)
                defaultConfig
            }
        }

        /**
         * Errors are caught and only printed, so load and its callers never learn that a write
         * failed.
         */
        private fun save(config: CaptureConfig) {
            try {
                println("Saving config to: ${configFile.absolutePath}")
                // Create directories if they don't exist
                val configDir = configFile.parentFile
                if (!configDir.exists()) {
                    val created = configDir.mkdirs()
                    println("Created config directory: $created")
                }

                val gson = GsonBuilder().setPrettyPrinting().create()
                // FileWriter empties the existing file as it opens it, so the whole file is
                // rewritten each time.
                val writer = FileWriter(configFile)
                gson.toJson(config, writer)
                writer.flush()
                writer.close()
                println("Config saved successfully")
            } catch (e: Exception) {
                println("ERROR saving config: ${e.message}")
                e.printStackTrace()
            }
        }
    }
}
