/*
 * Exercises the TM mod through the stubs. Each test gets a fresh fixture: a player, a Pikachu the
 * player owns whose form allows thunderbolt as a TM move, and thunderbolt registered by name. Each
 * outcome is read back from the return value of method_7847, the stack count and the player's
 * messages, in order.
 */
package us.dorrotec.mc.cobblemon.timstms

import com.cobblemon.mod.common.api.moves.*
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import com.cobblemon.mod.common.pokemon.Pokemon
import com.cobblemon.mod.common.pokemon.Species
import net.fabricmc.loader.impl.FabricLoaderImpl
import net.minecraft.*
import net.minecraft.server.MinecraftServer
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import us.dorrotec.mc.cobblemon.timstms.items.TimsTmsItems
import us.dorrotec.mc.cobblemon.timstms.items.TmItem
import java.io.*

class TimsTmsModTest {
    private val server = MinecraftServer()
    private val world = class_3218(server)
    private val player = class_3222(world, "Ash")
    // Only thunderbolt is registered; splash is left out so that a TM naming it hits the
    // unknown-move refusal.
    private val thunderbolt = MoveTemplate("thunderbolt").also { Moves.all[it.name] = it }
    private val pokemon = Pokemon(Species("Pikachu")).apply {
        ownerUUID = player.method_5667()
        form.moves.tmMoves += thunderbolt
    }

    init {
        assertTrue("timstms" in FabricLoaderImpl.mods)
    }

    // Each stack holds two TMs, so the first teaching use leaves one and the benching use leaves
    // none.
    private fun tm(move: String? = "thunderbolt") = class_1799(TimsTmsItems.TM_ITEM, 2).apply { method_57379(TmItem.MOVE_NAME_COMPONENT_TYPE, move) }

    private fun use(stack: class_1799, target: class_1309 = PokemonEntity(world, pokemon)) =
        TimsTmsItems.TM_ITEM.method_7847(stack, player, target, class_1268.field_5808)

    @Test
    fun `the item and its component are registered`() {
        assertEquals(TimsTmsItems.TM_ITEM, class_7923.field_41178.method_10223(TimsTmsMod.modIdentifier("tm")))
        assertEquals(TmItem.MOVE_NAME_COMPONENT_TYPE, class_7923.field_49658.method_10223(TimsTmsMod.modIdentifier("move_name")))
    }

    @Test
    fun `the config is written, reloaded with the data packs, and switches debug lines`() {
        val file = File("config/timstms.json")
        assertEquals("{\n  \"debug\": false\n}", file.readText())
        val out = ByteArrayOutputStream()
        val console = System.out
        // Standard output is captured so that debug lines can be checked; the finally block
        // restores it and turns debug off, even if a step throws.
        System.setOut(PrintStream(out, true))
        try {
            TimsTmsMod.debug("hidden")
            // With debug off, only the call that passes true prints.
            TimsTmsMod.debug("bypassed", true)
            file.writeText("{\"debug\": true}")
            server.reloadResources()
            TimsTmsMod.debug("shown")
        } finally {
            System.setOut(console)
            file.writeText("{\"debug\": false}")
            server.reloadResources()
        }
        // Each line is cut after the first "] ", which leaves just the mod-tagged message, and
        // blank lines are dropped.
        assertEquals(listOf("(timstms) bypassed", "(timstms) shown"), out.toString().lines().filter { it.isNotEmpty() }.map { it.substringAfter("] ") })
        file.writeText("")
        server.reloadResources()
        assertFalse(TimsTmsMod.config.debug)
        file.writeText("{")
        server.reloadResources()
        // A malformed file is left as written, not replaced, on reload.
        assertEquals("{", file.readText())
        file.delete()
    }

    @Test
    fun `a TM teaches its move into a free slot, then onto the bench, and is used up`() {
        val stack = tm()
        // field_21466 marks a use that taught the move, and field_5814 a use that was refused,
        // here and below.
        assertEquals(class_1269.field_21466, use(stack))
        assertEquals(thunderbolt, pokemon.moveSet.moves[0]!!.template)
        assertEquals("cobblemon.species.pikachu.name learned cobblemon.move.thunderbolt!", player.messages.last().string)
        assertEquals(1, stack.count)
        assertEquals(class_1269.field_5814, use(stack))

        // Four tackles replace thunderbolt in slot 0 and leave no free slot, so the next use
        // benches thunderbolt with 0 ppRaisedStages and uses up the last TM.
        pokemon.moveSet.moves.fill(MoveTemplate("tackle").create())
        assertEquals(class_1269.field_21466, use(stack))
        assertEquals(listOf(BenchedMove(thunderbolt, 0)), pokemon.benchedMoves.toList())
        assertEquals(0, stack.count)
    }

    @Test
    fun `each refusal leaves the TM and tells the player why`() {
        val stranger = Pokemon(Species("Eevee")).apply { form.moves.tmMoves += thunderbolt }
        // The player is new to this test, so each case adds exactly one message, in this order,
        // starting from none.
        val cases = listOf(
            use(tm(), class_1299<class_1309>(::class_1309).method_5883(world)) to "A TM can only be used on a Pokémon.",
            use(tm(null)) to "This TM holds no move.",
            use(tm("splash")) to "This TM holds an unknown move: splash.",
            use(tm(), PokemonEntity(world, stranger)) to "cobblemon.species.eevee.name is not your Pokémon.",
            use(tm(), PokemonEntity(world, Pokemon(Species("Magikarp")).apply { ownerUUID = player.method_5667() }))
                to "cobblemon.species.magikarp.name can't learn cobblemon.move.thunderbolt.",
        )
        // zip stops at the shorter list, so messages after the fifth would go unchecked.
        assertEquals(cases.map { class_1269.field_5814 to it.second }, cases.map { it.first }.zip(player.messages.map { it.string }))

        // A full move set plus thunderbolt on the bench: a benched move still counts as known, so
        // the TM is refused and both stay in the stack.
        repeat(4) { pokemon.moveSet.add(MoveTemplate("tackle").create()) }
        pokemon.benchedMoves.add(BenchedMove(thunderbolt, 0))
        val stack = tm()
        assertEquals(class_1269.field_5814, use(stack))
        assertEquals("cobblemon.species.pikachu.name already knows cobblemon.move.thunderbolt.", player.messages.last().string)
        assertEquals(2, stack.count)
    }

    @Test
    fun `the tooltip shows the move or the unknown move`() {
        fun tooltip(stack: class_1799) = mutableListOf<class_2561>().also {
            TimsTmsItems.TM_ITEM.method_7851(stack, class_1792.class_9635(), it, class_1836.field_41070)
        }.map { it.string }
        assertEquals(listOf("cobblemon.move.thunderbolt"), tooltip(tm()))
        assertEquals(listOf("Unknown move"), tooltip(tm(null)))
    }
}
