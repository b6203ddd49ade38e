/*
 * Message builds a chat component from composed segments, using either an explicit format string
 * or one generated from positional placeholders.
 */
package us.dorrotec.mc.cobblemon.spawnnotification.api.message

import net.minecraft.network.chat.Component
import net.minecraft.network.chat.MutableComponent
import us.dorrotec.mc.cobblemon.spawnnotification.api.broadcast.BroadcastContext

class Message(
    val message: String?, val segments: SegmentList,
    val delimiter: String = "", val before: String = "", val after: String = ""
) {
    fun compose(context: BroadcastContext.WithSituations): MutableComponent? {
        val translatedSegments = segments.compose(context, message != null)
        // Null is returned only when no message is given and no segments are produced.
        if (translatedSegments.isEmpty() && message == null) return null

        // Without an explicit message, build one from positional placeholders
        val processedMessage = message
            ?: (before + (1..translatedSegments.size).joinToString(delimiter) { "%$it\$s" } + after)
        // The format can only be empty when message is explicitly "", because a generated format
        // has at least one placeholder.
        return if (processedMessage.isEmpty()) Component.empty()
        else Component.translatable(processedMessage, *translatedSegments)
    }
}
