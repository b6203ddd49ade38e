// Stand-in for Fabric API's living-entity events; the stand-in living entity fires ALLOW_DEATH.
package net.fabricmc.fabric.api.entity.event.v1

import net.fabricmc.fabric.api.event.Event
import net.minecraft.class_1282
import net.minecraft.class_1309

object ServerLivingEntityEvents {
    /** The entity dies only when every listener allows it. */
    @JvmField
    val ALLOW_DEATH = Event<AllowDeath> { listeners -> AllowDeath { e, s, a -> listeners.all { it.allowDeath(e, s, a) } } }

    fun interface AllowDeath {
        fun allowDeath(entity: class_1309, damageSource: class_1282, damageAmount: Float): Boolean
    }
}
