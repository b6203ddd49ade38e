/*
 * A block entity with four storage slots, exposed both as its own inventory and through its menu.
 * Each randomTick walks the 3x3x3 cube around the block. For every tethered Pokémon of each
 * pasture found there, it hands PastureTickHandler one event naming this collector.
 */
package us.dorrotec.mc.cobblemon.pasturecollector.common.blocks.entities

import com.cobblemon.mod.common.block.entity.PokemonPastureBlockEntity
import net.minecraft.*
import us.dorrotec.mc.cobblemon.pasturecollector.common.PastureCollector
import us.dorrotec.mc.cobblemon.pasturecollector.common.PastureCollector.PastureCollectorConfig.Companion.TickType
import us.dorrotec.mc.cobblemon.pasturecollector.common.event.PasturePokemonTickedEvent
import us.dorrotec.mc.cobblemon.pasturecollector.common.handlers.PastureTickHandler
import us.dorrotec.mc.cobblemon.pasturecollector.common.inventory.PastureCollectorMenu

/** The collector's four slots, filled from the Pokémon tethered to the pastures next to it. */
class PastureCollectorBlockEntity(pos: class_2338, state: class_2680, val storage: class_1277 = class_1277(4)) :
    class_2586(PastureCollector.Registries.Entity.PASTURE_COLLECTOR_BLOCK_ENTITY, pos, state), class_1263 by storage, class_3908 {

    /**
     * Gives the menu this entity as its inventory.
     */
    override fun method_17357(syncId: Int, inventory: class_1661, player: class_1657) = PastureCollectorMenu(syncId, inventory, this)

    fun randomTick() {
        // Without a level there is nothing to scan, so the tick does nothing.
        val level = method_10997() ?: return
        // x, y and z each run -1..1, 27 positions including the collector's own; a pasture at
        // (1,64,1) counts for a collector at (0,64,0).
        for (x in -1..1) for (y in -1..1) for (z in -1..1) {
            val pasture = level.method_8321(class_2338(pos.x + x, pos.y + y, pos.z + z)) as? PokemonPastureBlockEntity ?: continue
            pasture.tetheredPokemon.forEach { PastureTickHandler.handle(PasturePokemonTickedEvent(this, it)) }
        }
    }

    object TICKER {
        /**
         * Ticker entry point; it scans only when the config's tickType is TICK.
         */
        fun tick(level: class_1937, pos: class_2338, state: class_2680, entity: PastureCollectorBlockEntity) {
            if (PastureCollector.config.tickType == TickType.TICK) entity.randomTick()
        }
    }
}
