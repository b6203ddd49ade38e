/*
 * Loads JSON data files into id-keyed maps on each resource reload, with one manager per
 * directory: situations, broadcasts, segments and segment additions. Every decoded value is handed
 * to `loaded` so it learns its id, and only then is the whole map swapped in. Situation matching,
 * broadcast lookup by situation and segment lookup all read these maps, so they see only what the
 * latest successful reload decoded.
 */
package us.dorrotec.mc.cobblemon.spawnnotification.data

import com.google.gson.JsonParser
import com.mojang.serialization.Codec
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener
import net.minecraft.class_3300
import net.minecraft.resources.ResourceLocation
import us.dorrotec.mc.cobblemon.spawnnotification.SpawnNotification
import us.dorrotec.mc.cobblemon.spawnnotification.api.broadcast.BroadcastContext
import us.dorrotec.mc.cobblemon.spawnnotification.api.broadcast.Broadcast
import us.dorrotec.mc.cobblemon.spawnnotification.api.broadcast.Situation
import us.dorrotec.mc.cobblemon.spawnnotification.api.message.Segment
import us.dorrotec.mc.cobblemon.spawnnotification.api.message.SegmentList
import us.dorrotec.mc.cobblemon.spawnnotification.segment.ReferenceSegment

/** Objects decoded from the JSON files under `data/<namespace>/<directory>/`, by id (`namespace:name`). */
abstract class JsonDataManager<T>(private val directory: String, private val codec: Codec<T>) : SimpleSynchronousResourceReloadListener {
    /**
     * Empty until the first reload runs, then replaced as a whole by each reload.
     */
    protected var entries = mapOf<ResourceLocation, T>()

    override fun getFabricId() = SpawnNotification.modResource(directory)

    override fun method_14491(manager: class_3300) {
        // Only `.json` files count. Under directory `situations`, the file path
        // `situations/rare/mew.json` in namespace `ns` gives the id `ns:rare/mew`. A file that
        // fails to parse or decode throws through getOrThrow before the assignment, so `entries`
        // keeps its previous map.
        entries = manager.method_14488(directory) { it.path.endsWith(".json") }.map { (file, resource) ->
            val id = ResourceLocation(file.namespace, file.path.removePrefix("$directory/").removeSuffix(".json"))
            id to resource.method_43039().use { codec.parse(JsonParser.parseReader(it)).getOrThrow() }.also { loaded(id, it) }
        }.toMap()
    }

    /** Gives the loaded object its id. */
    protected abstract fun loaded(id: ResourceLocation, value: T)
}

/**
 * A situation's otherSituations must each name a loaded situation that also matches. An unknown id
 * fails it. The triggers and disabled flags of those other situations are not checked.
 */
object SituationDataManager : JsonDataManager<Situation>("situations", Situation.CODEC) {
    override fun loaded(id: ResourceLocation, value: Situation) {
        value.id = id
    }

    /** The situations that list the trigger, aren't disabled, and whose conditions and other situations match. */
    fun findMatches(context: BroadcastContext, trigger: ResourceLocation) = entries.filterValues { situation ->
        trigger in situation.triggers && !situation.disabled && situation.matches(context) &&
            situation.otherSituations.all { entries[it]?.matches(context) == true }
    }.keys.toList()
}

object BroadcastDataManager : JsonDataManager<Broadcast>("broadcasts", Broadcast.CODEC) {
    override fun loaded(id: ResourceLocation, value: Broadcast) {
        value.message.segments.id = id
    }

    /**
     * Returns every broadcast that lists the situation, so one situation can drive several
     * broadcasts.
     */
    fun findAllBroadcastsForNotification(situationId: ResourceLocation) = entries.values.filter { situationId in it.situations }
}

/**
 * A decoded bare id becomes a ReferenceSegment and an inline segment passes through unchanged.
 * Encoding always writes the segment form.
 */
object SegmentDataManager : JsonDataManager<Segment>("segments", Segment.CODEC.comapFlatMap({ com.mojang.serialization.DataResult.success(it.map(::ReferenceSegment) { s -> s }) }, { com.mojang.datafixers.util.Either.right(it) })) {
    override fun loaded(id: ResourceLocation, value: Segment) {
        value.id = id
    }

    fun find(id: ResourceLocation) = entries[id]
}

/** Segments appended to the segment list of the given id. */
class SegmentAddition(val target: ResourceLocation, val segments: SegmentList)

object SegmentAdditionDataManager : JsonDataManager<SegmentAddition>("segment_additions", com.mojang.serialization.codecs.RecordCodecBuilder.create { instance ->
    instance.group(
        ResourceLocation.CODEC.fieldOf("target").forGetter { it.target },
        SegmentList.MAP_CODEC.fieldOf("segments").forGetter { SegmentList.toEither(it.segments.segments) }
    ).apply(instance) { target, segments -> SegmentAddition(target, SegmentList(SegmentList.fromEither(segments))) }
}) {
    override fun loaded(id: ResourceLocation, value: SegmentAddition) {
        value.segments.id = id
    }

    // Several additions may target one list, and all of them are returned.
    fun getAdditionsFor(segmentListId: ResourceLocation) = entries.values.filter { it.target == segmentListId }
}
