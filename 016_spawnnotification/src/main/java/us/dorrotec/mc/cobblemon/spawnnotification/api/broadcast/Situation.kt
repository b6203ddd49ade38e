/*
 * Holds one broadcast situation decoded from data: conditions that must all pass against a
 * BroadcastContext, plus trigger and related-situation ids. Its id is set after decoding, and
 * disabled compares it with patterns from the config.
 */
package us.dorrotec.mc.cobblemon.spawnnotification.api.broadcast

import com.mojang.serialization.Codec
import com.mojang.serialization.codecs.RecordCodecBuilder

import net.minecraft.resources.ResourceLocation

import us.dorrotec.mc.cobblemon.spawnnotification.SpawnNotification
import us.dorrotec.mc.cobblemon.spawnnotification.api.condition.BroadcastCondition

class Situation(
    val conditions: List<BroadcastCondition>,
    val triggers: List<ResourceLocation>,
    val otherSituations: List<ResourceLocation>
) {

    /**
     * CODEC leaves this null, and disabled stays false until it is set.
     */
    var id: ResourceLocation? = null

    fun matches(context: BroadcastContext): Boolean {
        // An empty conditions list matches every context.
        return conditions.all { it.matches(context) }
    }

    val disabled: Boolean
        get() {
            val situationId = id ?: return false
            // Disabled situation patterns treat "*" as a wildcard
            return SpawnNotification.config.disabledSituations.any {
                // Only "*" becomes ".*"; other regex characters keep their meaning, and the whole
                // id must match, so "mod:*" covers "mod:a" but not "x/mod:a".
                val regex = Regex(it.replace("*", ".*"))
                regex.matches(situationId.toString())
            }
        }
    
    companion object {
        val CODEC: Codec<Situation> = RecordCodecBuilder.create { instance ->
            instance.group(
                BroadcastCondition.CODEC.listOf().fieldOf("conditions").forGetter { it.conditions },
                ResourceLocation.CODEC.listOf().fieldOf("triggers").forGetter { it.triggers },
                ResourceLocation.CODEC.listOf().optionalFieldOf("otherSituations", emptyList()).forGetter { it.otherSituations }
            ).apply(instance) { conditions, triggers, otherSituations ->
                Situation(conditions, triggers, otherSituations)
            }
        }
    }
}
