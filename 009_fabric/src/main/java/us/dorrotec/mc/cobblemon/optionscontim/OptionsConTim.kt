package us.dorrotec.mc.cobblemon.optionscontim

import us.dorrotec.mc.cobblemon.timcore.TimCoreMod

/**
 * Declares the options_con_tim mod on TimCoreMod with the base Config.
 */
object OptionsConTim : TimCoreMod<TimCoreMod.Config>("options_con_tim", TimCoreMod.Config::class.java)
