/*
 * Builds an ordered array of chat Components from segments keyed by position, for one broadcast
 * context. When the list has an id, compose also looks up extra segments from
 * SegmentAdditionDataManager on each call and appends them to a working copy. merge overlays one
 * list on another. The companion converts between maps whose values are either a ResourceLocation
 * reference or an inline Segment.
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
import us.dorrotec.mc.cobblemon.spawnnotification.data.SegmentDataManager

class SegmentList(val segments: Map<Int, Segment> = mapOf(), var id: ResourceLocation? = null) {

    /**
     * Keys are 1-based positions; zero and negative keys are ignored.
     */
    fun compose(context: BroadcastContext.WithSituations, preserveSegmentCount: Boolean = false): Array<Component> {
        // Works on a copy, so appending additions leaves the stored segments unchanged between
        // calls.
        val usedSegments = segments.toMutableMap()
        // The local copy lets the mutable property be smart-cast after the null check.
        val id = id
        if (id != null) {
            val additions = SegmentAdditionDataManager.getAdditionsFor(id)
            // Additions are appended after the highest positive index
            usedSegments.keys.filter { it > 0 }.maxOrNull()?.let { maxKey ->
                var currentIndex = maxKey
                // Additions need an id and a positive key; e.g. keys 1 and 3 plus two addition
                // segments give keys 4 and 5, ignoring the additions' own keys.
                for (additionData in additions) {
                    for (entry in additionData.segments.segments) {
                        usedSegments[++currentIndex] = entry.value
                    }
                }
            }
        }

        if (usedSegments.isEmpty()) return arrayOf()

        val validSegments = usedSegments.filterKeys { it > 0 }.toSortedMap()
        // If no key is positive, maxOrNull is null and the method falls through to the empty
        // array.
        validSegments.keys.maxOrNull()?.let { maxIndex ->
            val empty = Component.empty().takeIf { preserveSegmentCount }
            // The list is sized to the highest key, so any gap stays as the filler. For example,
            // with keys 1 and 3, where segment 3 composes to null: preserveSegmentCount false
            // gives one Component, and true gives three (segment 1, then two empties).
            val composed = MutableList<Component?>(maxIndex) { empty }
            for ((index, segment) in validSegments) {
                composed[index - 1] = segment.validateAndCompose(context) ?: empty
            }
            // Null fillers are dropped here, so without preserveSegmentCount the positions
            // collapse.
            return composed.filterNotNull().toTypedArray()
        }
        return arrayOf()
    }

    fun merge(otherList: SegmentList): SegmentList {
        // Merging into an empty list gives otherList's segments.
        if (segments.isEmpty()) return SegmentList(otherList.segments)
        val newList = segments.toMutableMap()
        otherList.segments.forEach { newList[it.key] = it.value }
        // On duplicate keys otherList wins; the result carries no id.
        return SegmentList(newList)
    }

    companion object {
        /**
         * Keys go through intKeyCodec, and each value decodes as either a reference or an inline
         * Segment.
         */
        val MAP_CODEC: UnboundedMapCodec<Int, Either<ResourceLocation, Segment>> =
            Codec.unboundedMap(intKeyCodec, Segment.CODEC)

        fun fromEither(map: Map<Int, Either<ResourceLocation, Segment>>): Map<Int, Segment> =
            map.fromEitherOnRightMap { SegmentDataManager.getSegment(it) }

        fun toEither(map: Map<Int, Segment>): Map<Int, Either<ResourceLocation, Segment>> =
            map.toEitherOnRightMap()
    }
}
