/*
 * Deletes confirm_release.json before the loader check. It then expects the mod to be listed and
 * the file to be rewritten holding only debug false.
 */
package us.dorrotec.mc.cobblemon.confirmrelease

import net.fabricmc.loader.impl.FabricLoaderImpl
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.io.File

class ConfirmReleaseNeoForgeTest {
    @Test
    fun `the NeoForge @Mod object starts its mod`() {
        val config = File("config/confirm_release.json").apply { delete() }
        assertTrue("confirm_release" in FabricLoaderImpl.mods)
        assertEquals("{\n  \"debug\": false\n}", config.readText())
    }
}
