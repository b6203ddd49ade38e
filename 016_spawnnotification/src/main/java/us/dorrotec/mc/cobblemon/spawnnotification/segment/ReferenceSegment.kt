/*
 * Renders a message segment by looking up another segment through its `ref` location at compose
 * time, and uses its own fallback text when that lookup or its result gives nothing.
 */
package us.dorrotec.mc.cobblemon.spawnnotification.segment

import com.mojang.serialization.Codec
import com.mojang.serialization.MapCodec
import com.mojang.serialization.codecs.RecordCodecBuilder
import net.minecraft.network.chat.Component
import net.minecraft.resources.ResourceLocation
import us.dorrotec.mc.cobblemon.spawnnotification.SpawnNotification
import us.dorrotec.mc.cobblemon.spawnnotification.api.broadcast.BroadcastContext
import us.dorrotec.mc.cobblemon.spawnnotification.api.message.Segment
import us.dorrotec.mc.cobblemon.spawnnotification.api.message.SegmentType
import us.dorrotec.mc.cobblemon.spawnnotification.data.SegmentDataManager

class ReferenceSegment(
    val ref: ResourceLocation,
    override val fallback: String = ""
) : Segment {
    override var id: ResourceLocation? = null
    override val type: SegmentType<*>
        get() = SpawnNotification.SegmentTypes.REFERENCE

    override fun compose(context: BroadcastContext.WithSituations): Component? {
        // The lookup runs again on every call. Either a `ref` with no match in
        // `SegmentDataManager` or a null result from `validateAndCompose` drops through to
        // `fallbackComponent()`.
        return SegmentDataManager.find(ref)?.validateAndCompose(context) ?: fallbackComponent()
    }

    companion object {
        val CODEC: MapCodec<ReferenceSegment> = RecordCodecBuilder.mapCodec {
            it.group(
                ResourceLocation.CODEC.fieldOf("ref").forGetter(ReferenceSegment::ref),
                Codec.STRING.optionalFieldOf("fallback", "").forGetter(ReferenceSegment::fallback)
            ).apply(it, ::ReferenceSegment)
        }
        /**
         * Wraps `CODEC` so this segment kind can be decoded through `SegmentType`.
         */
        val SEGMENT_TYPE = SegmentType(CODEC)
    }

}
