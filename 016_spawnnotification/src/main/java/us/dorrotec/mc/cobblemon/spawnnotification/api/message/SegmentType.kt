/*
 * Pairs each kind of Segment with the MapCodec that reads and writes it. It also keeps a stable
 * registry of these types under the mod's "segment" registry key.
 */
package us.dorrotec.mc.cobblemon.spawnnotification.api.message

import com.mojang.serialization.Lifecycle
import com.mojang.serialization.MapCodec
import net.minecraft.core.MappedRegistry
import net.minecraft.core.Registry
import net.minecraft.resources.ResourceKey
import us.dorrotec.mc.cobblemon.spawnnotification.SpawnNotification

data class SegmentType<T : Segment>(val codec: MapCodec<T>) {
    companion object {
        val REGISTRY: Registry<SegmentType<*>> = MappedRegistry(
            ResourceKey.createRegistryKey(SpawnNotification.modResource("segment")), Lifecycle.stable()
        )
    }
}
