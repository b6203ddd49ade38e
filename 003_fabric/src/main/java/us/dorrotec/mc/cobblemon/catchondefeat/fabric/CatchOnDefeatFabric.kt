/*
 * Fabric-side mod object that passes the shared CatchOnDefeat object to AbstractFabricMod's
 * constructor.
 */
package us.dorrotec.mc.cobblemon.catchondefeat.fabric

import us.dorrotec.mc.cobblemon.catchondefeat.CatchOnDefeat
import us.dorrotec.mc.cobblemon.timcore.fabric.AbstractFabricMod

object CatchOnDefeatFabric : AbstractFabricMod(CatchOnDefeat) {
    override fun onInitialize() {}
}
