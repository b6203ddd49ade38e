/*
 * Runs the pasture collector against a started test server. The setup is a collector at (0,64,0),
 * a pasture at (1,64,1) holding one Miltank, and the single dropper loaded from data. Tests drive
 * the block's ticker, then read the collector's slots, the Pokémon and the world's entities. They
 * also cover the menu, breaking the block, and the item group, render layer and screen
 * registrations.
 */
package us.dorrotec.mc.cobblemon.pasturecollector

import com.cobblemon.mod.common.api.drop.ItemDropEntry
import com.cobblemon.mod.common.block.entity.PokemonPastureBlockEntity
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import com.cobblemon.mod.common.item.group.CobblemonItemGroups
import com.cobblemon.mod.common.pokemon.Pokemon
import com.cobblemon.mod.common.pokemon.Species
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents
import net.fabricmc.loader.impl.FabricLoaderImpl
import net.minecraft.*
import net.minecraft.server.MinecraftServer
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import us.dorrotec.mc.cobblemon.droploottables.DropLootTables
import us.dorrotec.mc.cobblemon.pasturecollector.api.Loot
import us.dorrotec.mc.cobblemon.pasturecollector.common.*
import us.dorrotec.mc.cobblemon.pasturecollector.common.blocks.entities.PastureCollectorBlockEntity
import us.dorrotec.mc.cobblemon.pasturecollector.common.client.menu.PastureCollectorBlockScreen
import us.dorrotec.mc.cobblemon.pasturecollector.common.inventory.PastureCollectorMenu

class PastureCollectorTest {
    private val server = MinecraftServer()
    private val world = class_3218(server)
    private val player = class_3222(world, "Ash")
    private val pos = class_2338(0, 64, 0)
    private val block = PastureCollector.Registries.Block.PASTURE_COLLECTOR.block as class_2237
    private val state = class_2680(block)
    private val type = PastureCollector.Registries.Entity.PASTURE_COLLECTOR_BLOCK_ENTITY
    private val pokemon = PokemonEntity(world, Pokemon(Species("Miltank")))

    /**
     * The server starts before the blocks are placed, and the pasture at (1,64,1) sits inside the
     * collector's 3x3x3 scan.
     */
    init {
        assertTrue(MOD_ID in FabricLoaderImpl.mods)
        server.start()
        world.method_8652(pos, state, 3)
        world.method_8438(PokemonPastureBlockEntity(class_2338(1, 64, 1), state).apply { tetheredPokemon += pokemon })
    }

    /**
     * Property initializers and init blocks run in text order, so this lookup works only below the
     * init block that placed the block.
     */
    private val collector = world.method_8321(pos) as PastureCollectorBlockEntity
    /**
     * The data defines exactly one dropper; tests change its fields in place.
     */
    private val dropper = DropLootTables.droppers.single()

    /**
     * Ticks through the block's ticker, as the game would, instead of calling randomTick directly.
     */
    private fun tick() = block.method_31645(world, state, type)!!.method_31662(world, pos, state, collector)

    @Test
    fun `a pastured Pokémon's ticks put the dropper's loot into the collector once per cooldown, and it cries`() {
        dropper.cooldown = 1
        // A class_1937 built with true gets no ticker at all.
        assertNull(block.method_31645(object : class_1937(true) {}, state, type))
        // With cooldown 1, two of the three ticks drop, giving 2 bone meal in slot 0 and two
        // cries.
        repeat(3) { tick() }
        assertEquals(listOf(BONE_MEAL to 2), listOf(collector.method_5438(0).let { it.item to it.count }))
        assertEquals(2, pokemon.cries)
        assertTrue(world.entities.isEmpty())
    }

    @Test
    fun `the collector's overflow goes on top of it, preserved base drops join, a dropper's own target takes its loot alone`() {
        // The dropper now sends its loot to the held item and lets the Pokémon's own drops through
        // as well.
        dropper.apply { preserveBaseDrops = true; dropTarget = DropLootTables.DataKeys.DropTargetTypes.POKEMON_HELD_ITEM }
        pokemon.form.drops.entries += ItemDropEntry(class_2960("minecraft", "bone_meal"), 5)
        // Each slot at 63 leaves room for exactly four items.
        repeat(4) { collector.method_5447(it, class_1799(BONE_MEAL, 63)) }
        tick()
        assertEquals(1, pokemon.pokemon.heldItem().count)
        // The base bone meal fills the four free spaces and one more item spills onto the world as
        // a count-1 entity; the held item took the dropper's loot alone.
        assertEquals(listOf(64, 64, 64, 64, 1), (0..3).map { collector.method_5438(it).count } + world.entities.sumOf { (it as class_1542).stack.count })
    }

    @Test
    fun `using the block opens its menu, shift-click moves a stack out, breaking the block drops its contents`() {
        assertEquals(class_1269.field_21466, block.method_55766(state, world, pos, player, class_3965()))
        val menu = player.menu as PastureCollectorMenu
        // Slot 0 is the collector's first slot and 4 is the first slot after its four.
        assertEquals(listOf(53 to 18, 8 to 48, 152 to 106), listOf(0, 4, 39).map { menu.method_7611(it).let { slot -> slot.x to slot.y } })
        collector.method_5447(0, class_1799(BONE_MEAL, 5))
        // Shift-click (field_7794) on slot 0 moves all 5 items into player inventory slot 8.
        menu.method_7593(0, 0, class_1713.field_7794, player)
        assertEquals(listOf(0, 5), listOf(collector.method_5438(0).count, player.method_31548().method_5438(8).count))

        collector.method_5447(1, class_1799(BONE_MEAL, 2))
        // Replacing the block with a plain one must drop the 2 stored items as one entity and
        // remove the block entity.
        world.method_8652(pos, class_2680(class_2248(class_4970.class_2251())), 3)
        assertEquals(2, (world.entities.single() as class_1542).stack.count)
        assertNull(world.method_8321(pos))
    }

    @Test
    fun `the item is in the blocks tab, the client registers the render layer and screen, api Loot rolls a table`() {
        // Invokes the blocks-tab event on a fresh entry list to see what the mod adds.
        val entries = class_1761.class_7704().also { ItemGroupEvents.modifyEntriesEvent(CobblemonItemGroups.BLOCKS_KEY).invoker().modifyEntries(it) }
        assertEquals(listOf(PastureCollector.Registries.Block.PASTURE_COLLECTOR.item), entries.stacks.map { it.item })
        assertEquals(class_1921.method_23581(), BlockRenderLayerMap.INSTANCE.layers[block])
        val menu = PastureCollectorMenu(0, player.method_31548())
        // The registered screen factory must wrap the very menu it was given.
        val screen = class_3929.providers[PastureCollector.Registries.Menu.PASTURE_COLLECTOR_MENU]!!(menu, player.method_31548(), class_2561.method_43470(""))
        assertSame(menu, (screen as PastureCollectorBlockScreen).handler)
        // Loot.generateLoot on the mod's pasture table yields bone meal only.
        assertEquals(listOf(BONE_MEAL), Loot.generateLoot(class_2960(MOD_ID, "pasture"), world, pos).map { it.item })
    }

    companion object {
        val BONE_MEAL = class_2378.method_10230(class_7923.field_41178, class_2960("minecraft", "bone_meal"), class_1792(class_1792.class_1793()))
    }
}
