/*
 * Passes the SpawnChaining mod object to AbstractFabricMod, so the shared base class runs it under
 * Fabric.
 */
package us.dorrotec.mc.cobblemon.spawnchaining.fabric

import us.dorrotec.mc.cobblemon.spawnchaining.SpawnChaining
import us.dorrotec.mc.cobblemon.timcore.fabric.AbstractFabricMod

object SpawnChainingFabric : AbstractFabricMod(SpawnChaining) {
    /**
     * The body is empty and does not call super.onInitialize().
     */
    override fun onInitialize() {
    }
}
