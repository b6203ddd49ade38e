/*
 * Wraps the MapCodec for one kind of BroadcastCondition and holds the registry of those kinds.
 */
package us.dorrotec.mc.cobblemon.spawnnotification.api.condition

import com.mojang.serialization.Lifecycle
import com.mojang.serialization.MapCodec

import net.minecraft.core.MappedRegistry
import net.minecraft.core.Registry
import net.minecraft.resources.ResourceKey

import us.dorrotec.mc.cobblemon.spawnnotification.SpawnNotification

data class BroadcastConditionType<T : BroadcastCondition>(val codec: MapCodec<T>) {

    companion object {
        /**
         * A condition type must be registered here under its id before BroadcastCondition.CODEC
         * can decode a condition naming it; unknown ids fail decoding.
         */
        val REGISTRY: Registry<BroadcastConditionType<*>> = MappedRegistry<BroadcastConditionType<*>>(
            ResourceKey.createRegistryKey(SpawnNotification.modResource("broadcast_condition")),
            Lifecycle.stable()
        )
    }
}
