/*
 * Deletes catch_on_defeat.json before the loader check. It then expects the mod to be listed, the
 * file to be rewritten holding only debug false, and timcore.json to exist.
 */
package us.dorrotec.mc.cobblemon.catchondefeat

import net.fabricmc.loader.impl.FabricLoaderImpl
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.io.File

class CatchOnDefeatFabricTest {
    @Test
    fun `the Fabric entry object starts its mod and TimCore`() {
        val config = File("config/catch_on_defeat.json").apply { delete() }
        assertTrue("catch_on_defeat" in FabricLoaderImpl.mods)
        assertEquals("{\n  \"debug\": false\n}", config.readText())
        assertTrue(File("config/timcore.json").exists())
    }
}
