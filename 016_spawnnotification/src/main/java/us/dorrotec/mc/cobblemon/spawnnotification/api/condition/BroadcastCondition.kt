/*
 * Contract for a single test on a BroadcastContext; CODEC reads the "type" id, looks it up in
 * BroadcastConditionType.REGISTRY, and decodes the remaining fields with that type's codec.
 */
package us.dorrotec.mc.cobblemon.spawnnotification.api.condition

import com.mojang.serialization.Codec
import com.mojang.serialization.MapCodec

import us.dorrotec.mc.cobblemon.spawnnotification.api.broadcast.BroadcastContext

interface BroadcastCondition {
    val type: BroadcastConditionType<*>

    fun matches(context: BroadcastContext): Boolean

    companion object {
        val CODEC: Codec<BroadcastCondition> =
            BroadcastConditionType.REGISTRY.byNameCodec()
                .dispatch("type", { it.type }, { it.codec as MapCodec<BroadcastCondition> })
    }
}
