package us.dorrotec.mc.cobblemon.spawnnotification.api.message

import com.mojang.datafixers.util.Either
import com.mojang.serialization.Codec
import net.minecraft.network.chat.Component
import net.minecraft.resources.ResourceLocation
import us.dorrotec.mc.cobblemon.spawnnotification.api.broadcast.BroadcastContext

/** A part of a message; its text is its fallback when it composes nothing. */
interface Segment {
    var id: ResourceLocation?
    val type: SegmentType<*>
    val fallback: String

    fun compose(context: BroadcastContext.WithSituations): Component?

    fun validateAndCompose(context: BroadcastContext.WithSituations): Component? = compose(context) ?: fallbackComponent()

    fun fallbackComponent(): Component? = if (fallback.isEmpty()) null else Component.translatable(fallback)

    companion object {
        /** Either the id of a segment, or a segment whose `type` is a registered segment type. */
        val CODEC: Codec<Either<ResourceLocation, Segment>> = Codec.either(
            ResourceLocation.CODEC, SegmentType.REGISTRY.byNameCodec().dispatch("type", { it.type }, { it.codec })
        )
    }
}
