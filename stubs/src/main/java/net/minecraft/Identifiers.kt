// Stand-in for the game's identifiers, registry keys and registry entries (intermediary names).
package net.minecraft

import com.mojang.serialization.Codec
import com.mojang.serialization.DataResult
import java.util.Optional

/** Identifier: `namespace:path`. */
data class class_2960(val namespace: String, val path: String) {
    override fun toString() = "$namespace:$path"

    companion object {
        @JvmStatic
        fun method_60655(namespace: String, path: String) = class_2960(namespace, path)

        /** Parses `namespace:path`, or `path` in the `minecraft` namespace. */
        @JvmStatic
        fun method_60654(id: String) = class_2960(id.substringBefore(':', "minecraft"), id.substringAfter(':'))

        @JvmField
        val CODEC: Codec<class_2960> = Codec.STRING.comapFlatMap({
            if (Regex("([a-z0-9_.-]+:)?[a-z0-9_./-]+").matches(it)) DataResult.success(method_60654(it)) else DataResult.error { "Not a valid id: $it" }
        }, class_2960::toString)
    }
}

/** Registry key: a value's id inside the registry of the given id. */
data class class_5321<T>(val registry: class_2960, val value: class_2960) {
    companion object {
        @JvmStatic
        fun <T> createRegistryKey(id: class_2960) = class_5321<class_2378<T>>(class_2960("minecraft", "root"), id)
    }
}

/** Registry entry: a value, with its key when it is registered. */
class class_6880<T>(val value: T, private val key: class_5321<T>?) {
    fun method_40230(): Optional<class_5321<T>> = Optional.ofNullable(key)
}
