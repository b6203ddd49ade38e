/*
 * Declares the confirm_release mod on TimCoreMod with the base Config.
 */
package us.dorrotec.mc.cobblemon.confirmrelease

import us.dorrotec.mc.cobblemon.timcore.TimCoreMod

object ConfirmRelease : TimCoreMod<TimCoreMod.Config>("confirm_release", TimCoreMod.Config::class.java)
