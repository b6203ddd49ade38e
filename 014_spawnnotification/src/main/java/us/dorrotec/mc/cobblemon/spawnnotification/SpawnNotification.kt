/*
 * Starts the spawnnotification mod. It registers the reference segment type, adds four data
 * managers as server data reload listeners, and subscribes to Cobblemon's Pokémon entity spawn
 * event. Each spawn goes to Broadcaster with the id spawnnotification:spawn and a context of the
 * spawn's world and entity.
 */
package us.dorrotec.mc.cobblemon.spawnnotification

import com.cobblemon.mod.common.api.events.CobblemonEvents
import net.fabricmc.fabric.api.resource.ResourceManagerHelper
import net.minecraft.class_3264
import net.minecraft.core.Registry
import net.minecraft.resources.ResourceLocation
import us.dorrotec.mc.cobblemon.spawnnotification.api.broadcast.BroadcastContext
import us.dorrotec.mc.cobblemon.spawnnotification.api.message.SegmentType
import us.dorrotec.mc.cobblemon.spawnnotification.data.BroadcastDataManager
import us.dorrotec.mc.cobblemon.spawnnotification.data.SegmentAdditionDataManager
import us.dorrotec.mc.cobblemon.spawnnotification.data.SegmentDataManager
import us.dorrotec.mc.cobblemon.spawnnotification.data.SituationDataManager
import us.dorrotec.mc.cobblemon.spawnnotification.segment.ReferenceSegment
import us.dorrotec.mc.cobblemon.timcore.TimCoreMod

object SpawnNotification : TimCoreMod<SpawnNotification.SpawnNotificationConfig>("spawnnotification", SpawnNotificationConfig::class.java) {
    class SpawnNotificationConfig : Config() {
        /** Situation ids not to broadcast; `*` matches anything. */
        var disabledSituations = listOf<String>()
    }

    object SegmentTypes {
        /**
         * Registered in the SegmentType registry when SegmentTypes is first read.
         */
        val REFERENCE = Registry.register(SegmentType.REGISTRY, modResource("reference"), ReferenceSegment.SEGMENT_TYPE)
    }

    fun modResource(path: String) = ResourceLocation(modId, path)

    override fun onStart() {
        // Reading REFERENCE forces that registration before any reload listener is added.
        SegmentTypes.REFERENCE
        // The managers are registered one by one in list order.
        for (manager in listOf(SegmentDataManager, SegmentAdditionDataManager, SituationDataManager, BroadcastDataManager)) {
            ResourceManagerHelper.get(class_3264.field_14190).registerReloadListener(manager)
        }
        // Every spawn event is passed on to Broadcaster; nothing is filtered here.
        CobblemonEvents.POKEMON_ENTITY_SPAWN.subscribe { event ->
            Broadcaster.broadcast(BroadcastContext(event.ctx.world, event.entity), modResource("spawn"))
        }
    }
}
