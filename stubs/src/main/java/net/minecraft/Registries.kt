// Stand-in for the game's registries: ids to values, in the order registered.
package net.minecraft

import com.mojang.serialization.Codec
import com.mojang.serialization.DataResult
import com.mojang.serialization.Lifecycle

open class class_2378<T>(val key: class_5321<class_2378<T>>) {
    val entries = LinkedHashMap<class_2960, T>()

    /**
     * The lifecycle argument is dropped, whereas the game's registry keeps it.
     */
    constructor(key: class_5321<class_2378<T>>, lifecycle: Lifecycle) : this(key)

    /** Reads a registered value by its id. */
    fun byNameCodec(): Codec<T> = class_2960.CODEC.comapFlatMap({ id ->
        entries[id]?.let { DataResult.success(it) } ?: DataResult.error { "Unknown id in ${key.value}: $id" }
    }, { method_10221(it)!! })

    fun method_10223(id: class_2960): T? = entries[id]

    fun get(id: class_2960) = method_10223(id)

    fun method_10221(value: T): class_2960? = entries.entries.firstOrNull { it.value == value }?.key

    companion object {
        /** Registers the value under the id; an id is registered once. */
        @JvmStatic
        fun <V, T : V> method_10230(registry: class_2378<V>, id: class_2960, value: T): T {
            // Registries never freeze in this stub; the game also refuses a registration once the
            // registry is frozen.
            check(registry.entries.putIfAbsent(id, value) == null) { "$id is already registered in ${registry.key.value}" }
            return value
        }

        @JvmStatic
        fun <V, T : V> register(registry: class_2378<V>, id: class_2960, value: T) = method_10230(registry, id, value)
    }
}

/** The built-in registries. */
object class_7923 {
    val all = mutableListOf<class_2378<*>>()

    private fun <T> registry(name: String) = class_2378<T>(class_5321(class_2960("minecraft", "root"), class_2960("minecraft", name))).also { all += it }

    @JvmField
    val field_41178 = registry<class_1792>("item")

    @JvmField
    val field_41135 = registry<class_5342>("loot_condition_type")

    @JvmField
    val field_49658 = registry<class_9331<*>>("data_component_type")

    @JvmField
    val field_41175 = registry<class_2248>("block")

    @JvmField
    val field_41181 = registry<class_2591<*>>("block_entity_type")

    @JvmField
    val field_41187 = registry<class_3917<*>>("menu")
}

/** The registry keys. */
object class_7924 {
    @JvmField
    val field_41197 = class_7923.field_41178.key
    val ITEM get() = field_41197
}

/** The registries a world reads: the built-in ones. */
object class_5455 {
    @Suppress("UNCHECKED_CAST")
    fun <T> method_30530(key: class_5321<class_2378<T>>) = class_7923.all.first { it.key == key } as class_2378<T>

    fun <T> registryOrThrow(key: class_5321<class_2378<T>>) = method_30530(key)
}
