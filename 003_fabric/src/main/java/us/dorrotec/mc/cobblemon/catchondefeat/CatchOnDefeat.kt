/*
 * Declares the catch_on_defeat mod on TimCoreMod with the base Config.
 */
package us.dorrotec.mc.cobblemon.catchondefeat

import us.dorrotec.mc.cobblemon.timcore.TimCoreMod

object CatchOnDefeat : TimCoreMod<TimCoreMod.Config>("catch_on_defeat", TimCoreMod.Config::class.java)
