/*
 * Declares the pokerus mod on TimCoreMod with the base Config.
 */
package us.dorrotec.mc.cobblemon.pokerus

import us.dorrotec.mc.cobblemon.timcore.TimCoreMod

object Pokerus : TimCoreMod<TimCoreMod.Config>("pokerus", TimCoreMod.Config::class.java)
