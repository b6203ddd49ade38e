/*
 * Registers the mod with NeoForge under its mod id, passing the shared ConfirmRelease object to
 * AbstractNeoForgeMod.
 */
package us.dorrotec.mc.cobblemon.confirmrelease.neoforge

import net.neoforged.fml.common.Mod

import us.dorrotec.mc.cobblemon.confirmrelease.ConfirmRelease
import us.dorrotec.mc.cobblemon.timcore.neoforge.AbstractNeoForgeMod

@Mod("confirm_release")
object ConfirmReleaseNeoForge : AbstractNeoForgeMod(ConfirmRelease)
