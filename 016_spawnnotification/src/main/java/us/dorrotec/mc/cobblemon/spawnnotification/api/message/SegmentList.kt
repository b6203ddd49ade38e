/*
 * Holds message segments keyed by 1-based position and turns them into an ordered array of chat
 * Components for a broadcast. compose first appends any registered additions for id after the
 * highest positive index, then composes each positive-index segment in key order. merge overlays
 * another list, and the companion converts to and from the codec's Either-valued map.
 */
package us.dorrotec.mc.cobblemon.spawnnotification.api.message

import com.mojang.datafixers.util.Either
import com.mojang.serialization.Codec
import com.mojang.serialization.codecs.UnboundedMapCodec
import net.minecraft.network.chat.Component
import net.minecraft.resources.ResourceLocation
import us.dorrotec.mc.cobblemon.spawnnotification.api.broadcast.BroadcastContext
import us.dorrotec.mc.cobblemon.spawnnotification.api.codec.intKeyCodec
import us.dorrotec.mc.cobblemon.spawnnotification.api.extension.fromEitherOnRightMap
import us.dorrotec.mc.cobblemon.spawnnotification.api.extension.toEitherOnRightMap
import us.dorrotec.mc.cobblemon.spawnnotification.data.SegmentAdditionDataManager
import us.dorrotec.mc.cobblemon.spawnnotification.segment.ReferenceSegment

class SegmentList(val segments: Map<Int, Segment> = mapOf(), var id: ResourceLocation? = null) {
    /**
     * A segment whose validateAndCompose returns null, or an index gap, is dropped unless
     * preserveSegmentCount is set, in which case it becomes Component.empty(). For example, keys 1
     * and 3 give two components normally, and three with an empty middle when preserving.
     */
    fun compose(context: BroadcastContext.WithSituations, preserveSegmentCount: Boolean = false): Array<Component> {
        // Works on a copy so that additions never change segments itself.
        val usedSegments = segments.toMutableMap()
        id?.let { id ->
            val additions = SegmentAdditionDataManager.getAdditionsFor(id)
            var currentIndex = 0
            val maxKey = usedSegments.keys.filter { k -> k > 0 }.maxOrNull()
            // If no key is positive, the additions are skipped entirely.
            if (maxKey != null) {
                // Registered additions are appended after the highest positive index
                currentIndex = maxKey
                additions.forEach { additionData ->
                    additionData.segments.segments.forEach { (_, segment) ->
                        currentIndex++
                        usedSegments[currentIndex] = segment
                    }
                }
            }
        }

        if (usedSegments.isEmpty()) return arrayOf()

        // Keys of zero or below never reach the output.
        val validSegments = usedSegments.filter { (k, _) -> k > 0 }.toSortedMap()
        return (validSegments.keys.maxOrNull())?.let { maxIndex ->
            val list = MutableList<Component?>(maxIndex) { if (preserveSegmentCount) Component.empty() else null }
            validSegments.forEach { (index, segment) ->
                list[index - 1] = segment.validateAndCompose(context) ?: if (preserveSegmentCount) {
                    Component.empty()
                } else {
                    null
                }
            }
            list.filterNotNull().toTypedArray()
        } ?: arrayOf()
    }

    fun merge(otherList: SegmentList): SegmentList {
        // An empty receiver returns otherList's segments. The result never carries id.
        if (segments.isEmpty()) {
            return SegmentList(otherList.segments)
        }
        val newList = segments.toMutableMap()
        // Entries from otherList replace those at the same index; for example, {1:a, 2:b} merged
        // with {2:c} gives {1:a, 2:c}.
        otherList.segments.forEach { (index, segment) ->
            newList[index] = segment
        }
        return SegmentList(newList)
    }

    companion object {
        /**
         * Decodes a map from integer keys to either a ResourceLocation or an inline Segment.
         */
        val MAP_CODEC: UnboundedMapCodec<Int, Either<ResourceLocation, Segment>> =
            Codec.unboundedMap(intKeyCodec, Segment.CODEC)

        /**
         * Resolves each entry to a Segment, building ReferenceSegment from the ResourceLocation
         * case.
         */
        fun fromEither(map: Map<Int, Either<ResourceLocation, Segment>>): Map<Int, Segment> {
            return map.fromEitherOnRightMap { r -> ReferenceSegment(r) }
        }

        fun toEither(map: Map<Int, Segment>): Map<Int, Either<ResourceLocation, Segment>> {
            return map.toEitherOnRightMap()
        }
    }
}
