/*
 * Two DropTarget choices for a collector. One is its own storage, which returns what does not fit.
 * The other spawns an item entity above it.
 */
package us.dorrotec.mc.cobblemon.pasturecollector.common.droptarget

import net.minecraft.class_1542
import net.minecraft.class_1799
import us.dorrotec.mc.cobblemon.droploottables.api.DropTarget
import us.dorrotec.mc.cobblemon.pasturecollector.common.blocks.entities.PastureCollectorBlockEntity

/** Into the collector's slots. */
class PastureCollectorStorageTarget(private val collector: PastureCollectorBlockEntity) : DropTarget {
    /**
     * method_5491 hands back the part the four slots could not take.
     */
    override fun dropTo(stack: class_1799) = collector.storage.method_5491(stack)
}

/** An item entity on top of the collector. */
class PastureCollectorWorldPositionTarget(private val collector: PastureCollectorBlockEntity) : DropTarget {
    override fun dropTo(stack: class_1799): class_1799 {
        // A collector with no level returns the whole stack.
        val level = collector.method_10997() ?: return stack
        // Centred and one block up: a collector at (0,64,0) drops at (0.5, 65.0, 0.5).
        level.method_8649(class_1542(level, collector.pos.x + 0.5, collector.pos.y + 1.0, collector.pos.z + 0.5, stack.method_7972()))
        return class_1799.field_8037
    }
}
