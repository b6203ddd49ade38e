package us.dorrotec.mc.cobblemon.timcore.neoforge

import us.dorrotec.mc.cobblemon.timcore.TimCoreMod

/** A NeoForge @Mod object: creating it starts its mod. */
abstract class AbstractNeoForgeMod(val mod: TimCoreMod<*>) {
    init {
        mod.start()
    }
}
