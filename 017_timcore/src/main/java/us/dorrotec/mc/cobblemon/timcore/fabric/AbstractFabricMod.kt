package us.dorrotec.mc.cobblemon.timcore.fabric

import net.fabricmc.api.ModInitializer
import us.dorrotec.mc.cobblemon.timcore.TimCoreMod

/** A Fabric entry object: creating it starts its mod. */
abstract class AbstractFabricMod(val mod: TimCoreMod<*>) : ModInitializer {
    init {
        mod.start()
    }
}
