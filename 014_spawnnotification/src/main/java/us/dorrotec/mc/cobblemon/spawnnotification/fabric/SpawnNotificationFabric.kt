/*
 * Constructing this object starts SpawnNotification through AbstractFabricMod, so onInitialize has
 * nothing left to do.
 */
package us.dorrotec.mc.cobblemon.spawnnotification.fabric

import us.dorrotec.mc.cobblemon.spawnnotification.SpawnNotification
import us.dorrotec.mc.cobblemon.timcore.fabric.AbstractFabricMod

object SpawnNotificationFabric : AbstractFabricMod(SpawnNotification) {
    override fun onInitialize() {}
}
