/*
 * Declares the spawn_chaining mod on TimCoreMod with the base Config.
 */
package us.dorrotec.mc.cobblemon.spawnchaining

import us.dorrotec.mc.cobblemon.timcore.TimCoreMod

object SpawnChaining : TimCoreMod<TimCoreMod.Config>("spawn_chaining", TimCoreMod.Config::class.java)
