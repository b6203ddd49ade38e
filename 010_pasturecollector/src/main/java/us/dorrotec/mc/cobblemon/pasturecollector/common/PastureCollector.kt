/*
 * Declares the mod object that holds the config, the prebuilt registry objects and the identifier
 * keys, and wires them up in onStart. The nested Registries objects build the block entry, the
 * block entity type and the menu type when they are first accessed. onStart then stores the block
 * entry in blocks and passes each object to class_2378.method_10230 under the single id
 * pasture_collector. It also maps the PASTURE dropper key to PastureDropper in DropLootTables,
 * while PastureCollectorBlock reads the config to choose its tick mode.
 */
package us.dorrotec.mc.cobblemon.pasturecollector.common

import com.cobblemon.mod.common.item.group.CobblemonItemGroups
import net.minecraft.*
import us.dorrotec.mc.cobblemon.droploottables.DropLootTables
import us.dorrotec.mc.cobblemon.pasturecollector.common.blocks.PastureCollectorBlock
import us.dorrotec.mc.cobblemon.pasturecollector.common.blocks.entities.PastureCollectorBlockEntity
import us.dorrotec.mc.cobblemon.pasturecollector.common.dropper.PastureDropper
import us.dorrotec.mc.cobblemon.pasturecollector.common.inventory.PastureCollectorMenu
import us.dorrotec.mc.cobblemon.timcore.TimCoreMod

const val MOD_ID = "pasturecollector"

/** A block that collects the loot of the Pokémon in the pastures around it. */
object PastureCollector : TimCoreMod<PastureCollector.PastureCollectorConfig>(MOD_ID, PastureCollectorConfig::class.java) {
    class PastureCollectorConfig : Config() {
        /**
         * Either TICK or RANDOM_TICK; PastureCollectorBlock reports random ticking only for
         * RANDOM_TICK, and it forwards each random tick to its block entity.
         */
        var tickType = TickType.TICK

        /** Where the loot goes: what one target can't take goes on to the next. */
        var pastureDropTargets = listOf("pasture_collector_storage", "pasture_collector_world_position")
        var baseCobblemonLootEnabled = true
        var playCryOnDrop = true

        companion object {
            enum class TickType { TICK, RANDOM_TICK }
        }
    }

    /**
     * Both item and tab may be null, but onStart asserts item with !!, so an entry that reaches it
     * without an item throws there.
     */
    class BlockEntry(val block: class_2248, val item: class_1792?, val tab: class_5321<class_1761>?)

    /**
     * onStart puts the collector entry here under the same id it registers with.
     */
    val blocks = mutableMapOf<class_2960, BlockEntry>()

    object Registries {
        object Block {
            val PASTURE_COLLECTOR = PastureCollectorBlock(class_4970.class_2251()).let {
                BlockEntry(it, class_1792(class_1792.class_1793()), CobblemonItemGroups.BLOCKS_KEY)
            }
        }

        object Entity {
            val PASTURE_COLLECTOR_BLOCK_ENTITY = class_2591<PastureCollectorBlockEntity>()
        }

        object Menu {
            val PASTURE_COLLECTOR_MENU = class_3917<PastureCollectorMenu>(::PastureCollectorMenu)
        }
    }

    object DataKeys {
        object DropperTypes {
            val PASTURE = class_2960(MOD_ID, "pasture")
        }

        object DropTargetTypes {
            val PASTURE_COLLECTOR_STORAGE = class_2960(MOD_ID, "pasture_collector_storage")
            val PASTURE_COLLECTOR_WORLD_POSITION = class_2960(MOD_ID, "pasture_collector_world_position")
        }
    }

    override fun onStart() {
        val id = class_2960(MOD_ID, "pasture_collector")
        val entry = Registries.Block.PASTURE_COLLECTOR
        blocks[id] = entry
        class_2378.method_10230(class_7923.field_41175, id, entry.block)
        class_2378.method_10230(class_7923.field_41178, id, entry.item!!)
        class_2378.method_10230(class_7923.field_41181, id, Registries.Entity.PASTURE_COLLECTOR_BLOCK_ENTITY)
        class_2378.method_10230(class_7923.field_41187, id, Registries.Menu.PASTURE_COLLECTOR_MENU)
        // Assigning into the map replaces any class already stored under the PASTURE key.
        DropLootTables.dropperTypes[DataKeys.DropperTypes.PASTURE] = PastureDropper::class.java
    }
}
