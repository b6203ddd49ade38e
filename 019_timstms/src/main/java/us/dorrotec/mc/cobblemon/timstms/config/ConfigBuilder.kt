/*
 * Loads a config object of the given class from config/<path>.json with Gson, starting from the
 * class's default values and saving the result back pretty-printed.
 */
package us.dorrotec.mc.cobblemon.timstms.config

import com.google.gson.GsonBuilder

import java.io.File
import java.io.FileReader
import java.io.PrintWriter

class ConfigBuilder<T> private constructor(private val clazz: Class<T>, private val path: String) {
    companion object {
        fun <T> load(clazz: Class<T>, path: String): T {
            return ConfigBuilder(clazz, path).load()
        }
    }

    fun load(): T {
        val gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()

        // Parsing an empty object gives an instance with the default field values, which is the
        // fallback for the cases below.
        var config: T? = gson.fromJson("{}", clazz)

        val configFile = File("config/$path.json")
        configFile.parentFile.mkdirs()
        if (configFile.exists()) {
            try {
                // An empty file parses to null, which keeps the defaults.
                config = FileReader(configFile).use { gson.fromJson(it, clazz) } ?: config
            } catch (e: Exception) {
                println("Error reading config file")
                // On a read or parse error the defaults are returned and the file is not
                // rewritten.
                return config!!
            }
        }

        // Rewrites a missing or readable file, which adds any new fields with their default values.
        val pw = PrintWriter(configFile)
        gson.toJson(config, pw)
        pw.close()

        @Suppress("UNCHECKED_CAST")
        return config as T
    }
}
