/*
 * Pairs a list of situation ids with a message and sends the composed message through the server
 * once those situations have matched. The codec reads `situations`, an optional `message` string
 * and an optional `segments` map, and rebuilds a Message whose segments come from their Either
 * form.
 */
package us.dorrotec.mc.cobblemon.spawnnotification.api.broadcast

import com.mojang.serialization.Codec
import com.mojang.serialization.codecs.RecordCodecBuilder
import net.minecraft.resources.ResourceLocation
import us.dorrotec.mc.cobblemon.spawnnotification.api.message.Message
import us.dorrotec.mc.cobblemon.spawnnotification.api.message.SegmentList

/** The message sent to every player when one of its situations matches. */
class Broadcast(val situations: List<ResourceLocation>, val message: Message) {
    fun deliver(context: BroadcastContext.WithSituations) {
        // A message that composes to null sends nothing to anyone.
        val composed = message.compose(context) ?: return
        context.server.method_3760().method_14571().forEach { it.method_43496(composed) }
    }

    companion object {
        val CODEC: Codec<Broadcast> = RecordCodecBuilder.create { instance ->
            instance.group(
                ResourceLocation.CODEC.listOf().fieldOf("situations").forGetter { it.situations },
                Codec.STRING.optionalFieldOf("message").forGetter { java.util.Optional.ofNullable(it.message.message) },
                SegmentList.MAP_CODEC.optionalFieldOf("segments", emptyMap()).forGetter { SegmentList.toEither(it.message.segments.segments) }
            ).apply(instance) { situations, message, segments ->
                Broadcast(situations, Message(message.orElse(null), SegmentList(SegmentList.fromEither(segments))))
            }
        }
    }
}
