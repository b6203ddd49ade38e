// Stand-in for Fabric Loader's class loader: set as the JVM's system class loader, it defines the game's and the
// mods' classes itself (child-first) and passes each through the Mixin library's transformer, so that the mixin
// configs named by each mod are really applied.
package net.fabricmc.loader.impl.launch

import com.google.gson.JsonParser
import org.spongepowered.asm.launch.MixinBootstrap
import org.spongepowered.asm.mixin.MixinEnvironment
import org.spongepowered.asm.mixin.Mixins
import org.spongepowered.asm.mixin.transformer.IMixinTransformer

class KnotClassLoader(parent: ClassLoader) : ClassLoader(parent) {
    private var transformer: IMixinTransformer? = null
    private var booting = false

    override fun loadClass(name: String, resolve: Boolean): Class<*> {
        if (!CHILD_FIRST.any { name.startsWith(it) } || name.startsWith("net.fabricmc.loader.impl.launch.")) {
            return super.loadClass(name, resolve)
        }
        synchronized(getClassLoadingLock(name)) {
            findLoadedClass(name)?.let { return it }
            var bytes = bytes(name) ?: throw ClassNotFoundException(name)
            if (!booting) bytes = transformer().transformClassBytes(name, name, bytes)
            return defineClass(name, bytes, 0, bytes.size)
        }
    }

    fun bytes(name: String): ByteArray? = parent.getResourceAsStream(name.replace('.', '/') + ".class")?.use { it.readBytes() }

    private fun transformer(): IMixinTransformer = transformer ?: run {
        booting = true
        MixinBootstrap.init()
        mixinConfigs().forEach { Mixins.addConfiguration(it) }
        MixinEnvironment::class.java.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase::class.java)
            .apply { isAccessible = true }.invoke(null, MixinEnvironment.Phase.DEFAULT)
        booting = false
        KnotMixinService.factory!!.createTransformer().also { transformer = it }
    }

    /** The mixin configs of every `fabric.mod.json` and `META-INF/neoforge.mods.toml` on the class path. */
    private fun mixinConfigs(): List<String> =
        getResources("fabric.mod.json").toList().flatMap { url ->
            JsonParser.parseString(url.readText()).asJsonObject.getAsJsonArray("mixins")
                ?.map { if (it.isJsonObject) it.asJsonObject["config"].asString else it.asString } ?: emptyList()
        } + getResources("META-INF/neoforge.mods.toml").toList().flatMap { url ->
            Regex("config\\s*=\\s*\"([^\"]+)\"").findAll(url.readText()).map { it.groupValues[1] }.toList()
        }

    companion object {
        val CHILD_FIRST = listOf("net.minecraft.", "net.fabricmc.", "net.neoforged.", "com.cobblemon.", "com.mojang.", "us.dorrotec.")

        init {
            registerAsParallelCapable()
        }
    }
}
