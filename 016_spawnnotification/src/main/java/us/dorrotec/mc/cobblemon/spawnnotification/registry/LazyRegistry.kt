/*
 * Stores values by identifier, accepting each key once and emitting an event after each successful
 * registration.
 */
package us.dorrotec.mc.cobblemon.spawnnotification.registry

import com.cobblemon.mod.common.api.reactive.EventObservable
import net.minecraft.class_2960

class LazyRegistry<T>(val name: class_2960) {
    private val registered = mutableMapOf<class_2960, T>()
    @JvmField
    val entryRegistered = EventObservable<RegistryEntryLoadedEvent<T>>()

    fun register(key: class_2960, value: T): T {
        // A repeated key throws before the map changes or any event fires, so the first value
        // stays.
        if (registered.containsKey(key)) {
            throw Exception("Key $key already present in registry $name.")
        }
        registered[key] = value
        // Emitted after storing, so a listener calling get with this key already receives the
        // value.
        entryRegistered.emit(RegistryEntryLoadedEvent(value, key, this))
        return value
    }

    fun get(key: class_2960): T? {
        return registered[key]
    }

    data class RegistryEntryLoadedEvent<T>(val entry: T, val key: class_2960, val registry: LazyRegistry<T>)
}
