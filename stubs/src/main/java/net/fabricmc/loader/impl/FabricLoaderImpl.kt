// Stand-in for Fabric Loader and NeoForge's mod loading, and the dedicated server's start: calls the `main` and
// `client` entrypoints of every fabric.mod.json on the class path and creates each NeoForge @Mod object (the
// stand-in class loader has applied their mixins), starts the stand-in server and runs console commands until `stop`.
package net.fabricmc.loader.impl

import com.google.gson.JsonParser
import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.ModInitializer
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.server.MinecraftServer
import net.neoforged.fml.common.Mod
import org.objectweb.asm.AnnotationVisitor
import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassVisitor
import org.objectweb.asm.Opcodes
import net.minecraft.class_3300
import java.nio.file.Files
import java.nio.file.Path

object FabricLoaderImpl : FabricLoader {
    override val configDir: Path = Path.of("config")
    private val loader = FabricLoaderImpl::class.java.classLoader

    /** The ids of the loaded mods, loading them on first use. */
    val mods: List<String> by lazy {
        val fabric = loader.getResources("fabric.mod.json").toList().map { JsonParser.parseString(it.readText()).asJsonObject }
        fabric.forEach { json ->
            json.getAsJsonObject("entrypoints")?.getAsJsonArray("main")?.forEach { (instance(it.asString) as ModInitializer).onInitialize() }
        }
        fabric.forEach { json ->
            json.getAsJsonObject("entrypoints")?.getAsJsonArray("client")?.forEach { (instance(it.asString) as ClientModInitializer).onInitializeClient() }
        }
        fabric.map { it["id"].asString } + neoForgeMods().map { instance(it)::class.java.getAnnotation(Mod::class.java).value }
    }

    private fun instance(name: String): Any = Class.forName(name, true, loader).let { c ->
        runCatching { c.getField("INSTANCE").get(null) }.getOrElse { c.getDeclaredConstructor().newInstance() }
    }

    /** The classes carrying @Mod beside each `META-INF/neoforge.mods.toml`. */
    private fun neoForgeMods(): List<String> = loader.getResources("META-INF/neoforge.mods.toml").toList().flatMap { url ->
        val root = class_3300.path(url).parent.parent
        Files.walk(root).use { paths ->
            paths.filter { it.toString().endsWith(".class") && isMod(Files.readAllBytes(it)) }.map {
                root.relativize(it).toString().removeSuffix(".class").replace('/', '.')
            }.toList()
        }
    }

    private fun isMod(bytes: ByteArray): Boolean {
        var mod = false
        ClassReader(bytes).accept(object : ClassVisitor(Opcodes.ASM9) {
            override fun visitAnnotation(descriptor: String, visible: Boolean): AnnotationVisitor? {
                if (descriptor == "Lnet/neoforged/fml/common/Mod;") mod = true
                return null
            }
        }, ClassReader.SKIP_CODE)
        return mod
    }

    @JvmStatic
    fun main(args: Array<String>) {
        println("Loaded mods: ${mods.joinToString()}")
        val server = MinecraftServer()
        server.start()
        println("Server started; type a command, or stop")
        while (true) {
            val line = readlnOrNull()?.trim() ?: break
            if (line == "stop") break
            if (line.isNotEmpty()) server.runCommand(line)
        }
        server.stop()
    }
}
