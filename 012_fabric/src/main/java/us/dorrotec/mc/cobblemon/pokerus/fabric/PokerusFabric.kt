/*
 * Hands the shared Pokerus mod object to AbstractFabricMod for Fabric loading.
 */
package us.dorrotec.mc.cobblemon.pokerus.fabric

import us.dorrotec.mc.cobblemon.pokerus.Pokerus
import us.dorrotec.mc.cobblemon.timcore.fabric.AbstractFabricMod

object PokerusFabric : AbstractFabricMod(mod = Pokerus) {
    /**
     * Empty body with no super call, so this entry point runs nothing.
     */
    override fun onInitialize() {
        // NO-OP
    }
}
