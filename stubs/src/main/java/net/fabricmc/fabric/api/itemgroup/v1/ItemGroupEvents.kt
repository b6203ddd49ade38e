// Stand-in for Fabric API's item-group events: listeners that add entries to an item group's tab.
package net.fabricmc.fabric.api.itemgroup.v1

import net.fabricmc.fabric.api.event.Event
import net.minecraft.class_1761
import net.minecraft.class_5321

object ItemGroupEvents {
    private val events = mutableMapOf<class_5321<class_1761>, Event<ModifyEntries>>()

    @JvmStatic
    fun modifyEntriesEvent(key: class_5321<class_1761>) = events.getOrPut(key) {
        Event { listeners -> ModifyEntries { entries -> listeners.forEach { it.modifyEntries(entries) } } }
    }

    fun interface ModifyEntries {
        fun modifyEntries(entries: class_1761.class_7704)
    }
}
