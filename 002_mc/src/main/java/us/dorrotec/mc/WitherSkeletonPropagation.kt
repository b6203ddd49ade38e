/*
 * Hooks the server's allow-death event so that a dying class_1613 whose damage type key equals
 * class_8111.field_42350 is swapped for a new class_1639 spawned at its block position, while
 * every other death goes ahead.
 */
package us.dorrotec.mc

import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents
import net.minecraft.class_1282
import net.minecraft.class_1297
import net.minecraft.class_1299
import net.minecraft.class_1309
import net.minecraft.class_1613
import net.minecraft.class_1639
import net.minecraft.class_1937
import net.minecraft.class_3218
import net.minecraft.class_3730
import net.minecraft.class_8111

object WitherSkeletonPropagation : ModInitializer {
    override fun onInitialize() {
        ServerLivingEntityEvents.ALLOW_DEATH.register { deadEntity: class_1309, damageSource: class_1282, _: Float ->
            val world: class_1937 = deadEntity.method_37908()
            // Returning true lets the death continue, and the cast below relies on this exit.
            if (world.field_9236) return@register true
            val serverWorld = world as class_3218

            // A skeleton killed by the wither effect is replaced by a wither skeleton instead of dying.
            if (damageSource.method_48793().method_40230().get() == class_8111.field_42350
                && deadEntity is class_1613
            ) {
                // If the spawn returns null, !! throws.
                val witherSkeleton: class_1639 = class_1299.field_6076.method_47821(
                    serverWorld, deadEntity.method_24515(), class_3730.field_16468
                )!!
                witherSkeleton.field_6283 = deadEntity.field_6283
                witherSkeleton.field_6241 = deadEntity.field_6241
                // Removal is needed because returning false cancels the death, which would leave
                // the original alongside its replacement.
                deadEntity.method_5650(class_1297.class_5529.field_26999)
                return@register false
            }

            // Any other entity or cause dies normally.
            true
        }
    }
}
