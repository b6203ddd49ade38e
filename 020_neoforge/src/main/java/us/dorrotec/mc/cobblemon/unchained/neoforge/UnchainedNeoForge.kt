/*
 * NeoForge entry point for the "unchained" mod, built from the shared Unchained object.
 */
package us.dorrotec.mc.cobblemon.unchained.neoforge

import net.neoforged.fml.common.Mod
import us.dorrotec.mc.cobblemon.timcore.neoforge.AbstractNeoForgeMod
import us.dorrotec.mc.cobblemon.unchained.Unchained

/**
 * NeoForge loads this object as the mod whose id is "unchained".
 */
@Mod("unchained")
object UnchainedNeoForge : AbstractNeoForgeMod(Unchained)
