// Stand-in for Fabric Loader's Mixin service: hands the Mixin library the class bytes, classes and resources of
// the stand-in class loader, and keeps Mixin's global properties.
package net.fabricmc.loader.impl.launch

import org.objectweb.asm.ClassReader
import org.objectweb.asm.tree.ClassNode
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory
import org.spongepowered.asm.service.IClassBytecodeProvider
import org.spongepowered.asm.service.IClassProvider
import org.spongepowered.asm.service.IGlobalPropertyService
import org.spongepowered.asm.service.IMixinInternal
import org.spongepowered.asm.service.IPropertyKey
import org.spongepowered.asm.service.MixinServiceAbstract
import java.net.URL

class KnotMixinService : MixinServiceAbstract(), IClassProvider, IClassBytecodeProvider {
    private val loader get() = ClassLoader.getSystemClassLoader() as KnotClassLoader

    override fun getName() = "Knot"
    override fun isValid() = ClassLoader.getSystemClassLoader() is KnotClassLoader
    override fun getClassProvider() = this
    override fun getBytecodeProvider() = this
    override fun getTransformerProvider() = null
    override fun getClassTracker() = null
    override fun getAuditTrail() = null
    override fun getPlatformAgents() = emptyList<String>()
    override fun getPrimaryContainer() = ContainerHandleVirtual(name)
    override fun getResourceAsStream(name: String) = loader.getResourceAsStream(name)

    override fun offer(internal: IMixinInternal) {
        if (internal is IMixinTransformerFactory) factory = internal
        super.offer(internal)
    }

    override fun getClassPath() = emptyArray<URL>()
    override fun findClass(name: String): Class<*> = Class.forName(name, true, loader)
    override fun findClass(name: String, initialize: Boolean): Class<*> = Class.forName(name, initialize, loader)
    override fun findAgentClass(name: String, initialize: Boolean): Class<*> = Class.forName(name, initialize, loader)

    override fun getClassNode(name: String) = getClassNode(name, true)
    override fun getClassNode(name: String, runTransformers: Boolean) = getClassNode(name, runTransformers, 0)
    /**
     * The runTransformers flag is ignored, so the node always comes from the raw class-path bytes,
     * while Fabric's service uses the flag to choose whether its own pre-mixin transformers run
     * first.
     */
    override fun getClassNode(name: String, runTransformers: Boolean, readerFlags: Int): ClassNode =
        ClassNode().also { ClassReader(loader.bytes(name.replace('/', '.')) ?: throw ClassNotFoundException(name)).accept(it, readerFlags) }

    class Properties : IGlobalPropertyService {
        private val values = HashMap<String, Any?>()
        private data class Key(val name: String) : IPropertyKey

        override fun resolveKey(name: String): IPropertyKey = Key(name)
        @Suppress("UNCHECKED_CAST")
        override fun <T> getProperty(key: IPropertyKey): T = values[(key as Key).name] as T
        override fun setProperty(key: IPropertyKey, value: Any?) { values[(key as Key).name] = value }
        override fun <T> getProperty(key: IPropertyKey, defaultValue: T): T = getProperty<T>(key) ?: defaultValue
        override fun getPropertyString(key: IPropertyKey, defaultValue: String?): String? = getProperty<Any?>(key)?.toString() ?: defaultValue
    }

    companion object {
        var factory: IMixinTransformerFactory? = null
    }
}
