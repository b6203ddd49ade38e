/*
 * Situation pairs a list of broadcast conditions with trigger ids and the ids of other situations,
 * and is decoded from data through the codec below. Its id is set after decoding, and disabled
 * tests that id against the configured wildcard patterns. Because disabled is lazy, id must be
 * assigned before disabled is first read; otherwise the value is cached as false.
 */
package us.dorrotec.mc.cobblemon.spawnnotification.api.broadcast

import com.mojang.serialization.Codec
import com.mojang.serialization.codecs.RecordCodecBuilder
import net.minecraft.resources.ResourceLocation
import us.dorrotec.mc.cobblemon.spawnnotification.SpawnNotification
import us.dorrotec.mc.cobblemon.spawnnotification.api.condition.BroadcastCondition

class Situation(val conditions: List<BroadcastCondition>, val triggers: List<ResourceLocation>, val otherSituations: List<ResourceLocation>) {
    var id: ResourceLocation? = null
    val disabled: Boolean by lazy {
        val localId = id
        localId != null && SpawnNotification.config.disabledSituations.any { disabledSituation ->
            disabledSituation.replace("*", ".*").toRegex().matches(localId.toString())
        }
    }

    /**
     * An empty condition list matches every context, since all on an empty list returns true.
     */
    fun matches(context: BroadcastContext) = conditions.all {
        it.matches(context)
    }

    companion object {
        val CODEC = RecordCodecBuilder.create<Situation> { instance ->
            instance.group(
                BroadcastCondition.CODEC.listOf().fieldOf("conditions").forGetter { it.conditions },
                ResourceLocation.CODEC.listOf().fieldOf("triggers").forGetter { it.triggers },
                ResourceLocation.CODEC.listOf().optionalFieldOf("otherSituations", listOf()).forGetter { it.otherSituations }
            ).apply(instance) {conditions, trigger, otherSituations -> Situation(conditions, trigger, otherSituations) }
        }
    }
}
