/*
 * Singleton that passes the shared DropLootTables object to the Fabric mod base class.
 */
package us.dorrotec.mc.cobblemon.droploottables.fabric

import us.dorrotec.mc.cobblemon.droploottables.DropLootTables
import us.dorrotec.mc.cobblemon.timcore.fabric.AbstractFabricMod

object DropLootTablesFabric : AbstractFabricMod(DropLootTables) {

    /**
     * Empty override without a super call, so no inherited onInitialize body runs.
     */
    override fun onInitialize() {

    }
}
