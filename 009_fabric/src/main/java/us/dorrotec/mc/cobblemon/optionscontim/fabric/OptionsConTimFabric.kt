/*
 * Singleton that passes OptionsConTim to the AbstractFabricMod constructor and overrides
 * onInitialize with an empty body.
 */
package us.dorrotec.mc.cobblemon.optionscontim.fabric

import us.dorrotec.mc.cobblemon.optionscontim.OptionsConTim
import us.dorrotec.mc.cobblemon.timcore.fabric.AbstractFabricMod

object OptionsConTimFabric : AbstractFabricMod(OptionsConTim) {
    override fun onInitialize() {

    }
}
