// Stand-in for the game's identifiers, registry keys and registry entries (intermediary names).
package net.minecraft

import java.util.Optional

/** Identifier: `namespace:path`. */
data class class_2960(val namespace: String, val path: String) {
    override fun toString() = "$namespace:$path"

    companion object {
        @JvmStatic
        fun method_60655(namespace: String, path: String) = class_2960(namespace, path)
    }
}

/** Registry key: a value's id inside the registry of the given id. */
data class class_5321<T>(val registry: class_2960, val value: class_2960)

/** Registry entry: a value, with its key when it is registered. */
class class_6880<T>(val value: T, private val key: class_5321<T>?) {
    fun method_40230(): Optional<class_5321<T>> = Optional.ofNullable(key)
}
