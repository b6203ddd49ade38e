/*
 * Declares the fixed_ivs mod on TimCoreMod with the base Config.
 */
package us.dorrotec.mc.cobblemon.fixedivs

import us.dorrotec.mc.cobblemon.timcore.TimCoreMod

object FixedIvs : TimCoreMod<TimCoreMod.Config>("fixed_ivs", TimCoreMod.Config::class.java)
