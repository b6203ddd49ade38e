/*
 * Fabric entry point that, on initialize, registers a listener on the Cobblemon blocks item group.
 * The listener adds the item of each registered block entry that carries both a tab and an item,
 * and skips entries lacking either.
 */
package us.dorrotec.mc.cobblemon.pasturecollector.fabric

import com.cobblemon.mod.common.item.group.CobblemonItemGroups

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents

import us.dorrotec.mc.cobblemon.pasturecollector.common.PastureCollector
import us.dorrotec.mc.cobblemon.timcore.fabric.AbstractFabricMod

object PastureCollectorFabric : AbstractFabricMod(PastureCollector) {
    override fun onInitialize() {
        ItemGroupEvents.modifyEntriesEvent(CobblemonItemGroups.BLOCKS_KEY).register {
            PastureCollector.blocks.forEach { entry ->
                if (entry.value.tab != null && entry.value.item != null) {
                    it.method_45421 { entry.value.item!! };
                }
            }
        }
    }
}
