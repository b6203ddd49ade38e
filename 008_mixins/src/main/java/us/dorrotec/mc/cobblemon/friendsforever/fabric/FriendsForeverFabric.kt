/*
 * Fabric entry object for FriendsForeverMod; onInitialize adds nothing to the base class.
 */
package us.dorrotec.mc.cobblemon.friendsforever.fabric

import us.dorrotec.mc.cobblemon.friendsforever.FriendsForeverMod
import us.dorrotec.mc.cobblemon.timcore.fabric.AbstractFabricMod

object FriendsForeverFabric : AbstractFabricMod(FriendsForeverMod) {
    override fun onInitialize() {}
}
