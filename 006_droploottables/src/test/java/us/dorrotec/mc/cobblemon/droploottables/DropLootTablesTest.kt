/*
 * Exercises droploottables in a test server with one player. It covers each drop target's leftover
 * rule with empty, part-full and full inventories, and the Pokémon targets. It also rolls a test
 * loot table under the type and label conditions. Three test items, registered in the companion,
 * serve as loot and as filler.
 */
package us.dorrotec.mc.cobblemon.droploottables

import com.cobblemon.mod.common.api.types.ElementalTypes
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import com.cobblemon.mod.common.pokemon.Pokemon
import com.cobblemon.mod.common.pokemon.Species
import net.minecraft.*
import net.minecraft.server.MinecraftServer
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import us.dorrotec.mc.cobblemon.droploottables.api.DropTarget
import us.dorrotec.mc.cobblemon.droploottables.droptarget.*
import us.dorrotec.mc.cobblemon.droploottables.lootconditions.LootConditions
import us.dorrotec.mc.cobblemon.droploottables.lootconditions.PokemonLabelCondition

class DropLootTablesTest {
    private val server = MinecraftServer()
    private val world = class_3218(server)
    private val player = class_3222(world, "Ash")

    /**
     * The mod starts before server.start() so its condition types and reload listener are already
     * in place.
     */
    init {
        DropLootTables.start()
        server.start()
    }

    private fun stack(item: class_1792, count: Int) = class_1799(item, count)

    /** What is left of 10 stars dropped into the target, with the inventory empty, with room for 6, and full. */
    private fun leftovers(inventory: class_1263, target: DropTarget) = listOf(64, 6, 0).map { room ->
        if (room < 64) for (slot in 0 until inventory.method_5439()) inventory.method_5447(slot, stack(CROWN, 64))
        // For room 6, slot 0 gets 58 stars and every other slot a crown, so 10 stars leave 4 over;
        // with room 0 every slot holds crowns and nothing fits.
        if (room in 1..63) inventory.method_5447(0, stack(STAR, 64 - room))
        // The leftover count is read before every slot is cleared, so each case starts from an
        // empty inventory.
        target.dropTo(stack(STAR, 10)).count.also { for (slot in 0 until inventory.method_5439()) inventory.method_5447(slot, class_1799.field_8037) }
    }

    @Test
    fun `player targets take what fits and return the rest`() {
        // Expected leftovers line up with rooms 64, 6 and 0: everything fits, 4 come back, all 10
        // come back.
        assertEquals(listOf(0, 4, 10), leftovers(player.method_31548(), PlayerDropTarget(player)))
        assertEquals(listOf(0, 4, 10), leftovers(player.method_7356(), PlayerEnderChestDropTarget(player)))
    }

    @Test
    fun `Pokémon targets drop at the Pokémon, into its empty hand, or in place of what it holds`() {
        val entity = PokemonEntity(world, Pokemon(Species("Snorlax"))).apply { pos = class_243(1.0, 2.0, 3.0) }
        // The item entity target returns the empty stack and spawns one entity holding all 5 stars
        // at the Pokémon's position.
        assertTrue(PokemonEntityDropTarget(entity).dropTo(stack(STAR, 5)).method_7960())
        assertEquals(listOf(5 to class_243(1.0, 2.0, 3.0)), world.entities.filterIsInstance<class_1542>().map { it.stack.count to it.pos })

        val pokemon = entity.pokemon
        // An empty hand takes the star; the next drop meets a full hand, so the whole ember comes
        // back.
        assertTrue(PokemonHeldItemDropTarget(pokemon).dropTo(stack(STAR, 1)).method_7960())
        assertEquals(1, PokemonHeldItemDropTarget(pokemon).dropTo(stack(EMBER, 1)).count)
        // Replacing returns the old star and leaves the ember held.
        assertEquals(STAR, PokemonHeldItemReplaceDropTarget(pokemon).dropTo(stack(EMBER, 1)).item)
        assertEquals(EMBER, pokemon.heldItem().item)
    }

    @Test
    fun `loot tables roll with the Pokémon type and label conditions`() {
        // Rolls the test:pokemon table for a Moltres with the given labels and types, and totals
        // stack counts per item id.
        fun roll(labels: List<String>, vararg types: String): Map<class_2960?, Int> {
            val pokemon = Pokemon(Species("Moltres")).apply { form.labels += labels; form.types += types.map { ElementalTypes.get(it)!! } }
            val params = mapOf(class_181.field_24424 to class_243(0.0, 0.0, 0.0), LootConditions.PARAMS.POKEMON_DETAILS to pokemon)
            return server.method_3857().getLootTable(class_2960("test", "pokemon")).method_51878(class_8567(world, params, emptyMap(), 0f))
                .groupBy { class_7923.field_41178.method_10221(it.item) }.mapValues { (_, stacks) -> stacks.sumOf { it.count } }
        }
        // Twenty fire-and-flying rolls must produce both 2 and 3 embers and no other count.
        assertEquals(setOf(2, 3), (1..20).map { roll(emptyList(), "fire", "flying")[EMBER_ID]!! }.toSet())
        assertEquals(mapOf(STAR_ID to 1), roll(listOf("mythical"), "grass"))
        // gen1 adds 2 crowns to the star that legendary gives; gen2 adds none.
        assertEquals(mapOf(STAR_ID to 1, CROWN_ID to 2), roll(listOf("legendary", "gen1"), "normal"))
        assertEquals(mapOf(STAR_ID to 1), roll(listOf("legendary", "gen2"), "normal"))
        // With no Pokémon parameter in the context, the label condition is false.
        assertFalse(PokemonLabelCondition(listOf("legendary")).test(class_47(class_8567(world, emptyMap(), emptyMap(), 0f))))
    }

    companion object {
        /**
         * Registers an item under the test namespace; the companion's initializer runs it for the
         * three items.
         */
        private fun item(name: String) = class_2378.method_10230(class_7923.field_41178, class_2960("test", name), class_1792(class_1792.class_1793()))
        val EMBER_ID = class_2960("test", "ember")
        val STAR_ID = class_2960("test", "star")
        val CROWN_ID = class_2960("test", "crown")
        val EMBER = item("ember")
        val STAR = item("star")
        val CROWN = item("crown")
    }
}
