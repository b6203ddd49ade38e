/*
 * Declares the unchained mod on TimCoreMod, using the base Config class.
 */
package us.dorrotec.mc.cobblemon.unchained

import us.dorrotec.mc.cobblemon.timcore.TimCoreMod

object Unchained : TimCoreMod<TimCoreMod.Config>("unchained", TimCoreMod.Config::class.java)
