/*
 * Emits POKEMON_CAPTURED events for Ash and requires that Ash and Misty receive the same messages,
 * chosen by the first rule matching the Pokémon's labels and shininess. After every test, defaults
 * deletes `config/capture_notification_config.json` and reloads, so each test starts from the
 * defaults. The tests also cover writing the defaults, keeping the settings through a broken file,
 * and the permission check of the reload command.
 */
package us.dorrotec.mc.cobblemon.spawnnotification

import com.cobblemon.mod.common.api.events.CobblemonEvents
import com.cobblemon.mod.common.api.events.pokemon.PokemonCapturedEvent
import com.cobblemon.mod.common.pokemon.Pokemon
import com.cobblemon.mod.common.pokemon.Species
import net.fabricmc.loader.impl.FabricLoaderImpl
import net.minecraft.*
import net.minecraft.server.MinecraftServer
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.io.File

class CaptureNotificationTest {
    private val file = File("config/capture_notification_config.json")
    private val server = MinecraftServer()
    private val world = class_3218(server)
    private val ash = class_3222(world, "Ash")
    private val misty = class_3222(world, "Misty")

    init {
        if (FabricLoaderImpl.mods.isEmpty()) error("no mods")
        server.start()
        server.method_3760().players += listOf(ash, misty)
    }

    @AfterEach
    fun defaults() {
        file.delete()
        CaptureNotification.reloadConfig()
    }

    /**
     * The returned list includes messages from earlier captures in the same test.
     */
    private fun capture(vararg labels: String, shiny: Boolean = false): List<class_2561> {
        val pokemon = Pokemon(Species("Mewtwo").apply { this.labels += labels }).apply { this.shiny = shiny }
        CobblemonEvents.POKEMON_CAPTURED.emit(PokemonCapturedEvent(pokemon, ash))
        assertEquals(ash.messages, misty.messages)
        return ash.messages
    }

    @Test
    fun `every player hears of a capture by the first matching rule`() {
        // Shininess wins over the legendary and mythical labels, and only a single message is
        // sent.
        val message = capture("legendary", "mythical", shiny = true).single()
        assertEquals("Ash has captured a Shiny Mewtwo!", message.string)
        assertEquals(class_124.field_1065, message.style.color)
        assertEquals(listOf("Ash has captured a Mythical Mewtwo!"), capture("mythical", "demigod").drop(1).map { it.string })
        // A starter label matches no rule, so the count stays at the two earlier messages.
        assertEquals(2, capture("starter").size)
    }

    @Test
    fun `a rule switched off falls through to the next`() {
        file.writeText("""{"enable_shiny_messages": false}""")
        CaptureNotification.reloadConfig()
        // With shiny messages off, the legendary rule is next, and it brings a different color.
        val message = capture("legendary", shiny = true).single()
        assertEquals("Ash has captured a Legendary Mewtwo!", message.string)
        assertEquals(class_124.field_1076, message.style.color)
        // Reloading a partial file writes the missing defaults back into it.
        assertTrue(file.readText().contains("\"demigod_color\": \"YELLOW\""))
    }

    @Test
    fun `the config file is written with its defaults and a broken one keeps the settings`() {
        assertTrue(file.readText().contains("\"shiny_message\": \"%s has captured a Shiny %s!\""))
        file.writeText("""{"enable_shiny_messages": false}""")
        CaptureNotification.reloadConfig()
        file.writeText("{ not json")
        // An unparsable file keeps the last loaded settings and is left unchanged on disk.
        assertFalse(CaptureNotification.reloadConfig().enableShinyMessages)
        assertEquals("{ not json", file.readText())
        file.writeText("")
        // An empty file loads as the defaults, so shiny messages are enabled again.
        assertTrue(CaptureNotification.reloadConfig().enableShinyMessages)
    }

    @Test
    fun `reload answers an operator with the enabled messages and refuses others`() {
        file.writeText("""{"enable_ultra_rare_messages": false, "mythical_color": "RED"}""")
        val answers = mutableListOf<class_2561>()
        // At permission level 2 the command returns 1 and sends one reply that lists each rule's
        // state and color. At level 1 it returns 0 and sends no reply.
        assertEquals(1, server.runCommand("notification reload", class_2168("Op", 2) { answers += it }))
        val answer = answers.single().string
        assertTrue(answer.startsWith("Capture Notification configuration has been reloaded."))
        assertTrue(answer.contains("Mythical: Enabled (RED)\nUltra-Rare: Disabled (DARK_PURPLE)"))
        assertEquals(0, server.runCommand("notification reload", class_2168("Player", 1) { answers += it }))
        assertEquals(1, answers.size)
    }
}
