/*
 * Hands the shared FixedIvs object to AbstractFabricMod's constructor and adds no initialization
 * of its own.
 */
package us.dorrotec.mc.cobblemon.fixedivs.fabric

import us.dorrotec.mc.cobblemon.fixedivs.FixedIvs
import us.dorrotec.mc.cobblemon.timcore.fabric.AbstractFabricMod

@Suppress("UNUSED")
object FixedIvsFabric : AbstractFabricMod(FixedIvs) {
    override fun onInitialize() {
    }
}
