/*
 * Rolls the loot table named by an identifier at a block position in the given world, and returns
 * the generated items as a list. The loot manager is looked up again on every call, and nothing is
 * kept between calls.
 */
package us.dorrotec.mc.cobblemon.pasturecollector.api

import com.cobblemon.mod.common.util.toVec3d

import it.unimi.dsi.fastutil.objects.ObjectArrayList

import net.minecraft.class_1799
import net.minecraft.class_181
import net.minecraft.class_2338
import net.minecraft.class_2960
import net.minecraft.class_3218
import net.minecraft.class_60
import net.minecraft.class_8567

object Loot {

    @Suppress("UNUSED")
    fun generateLoot(
        identifier: class_2960,
        world: class_3218,
        blockPos: class_2338,
    ): ObjectArrayList<class_1799> {
        // The block position is turned into a vector so that it can serve as the loot origin.
        val vecPos = blockPos.toVec3d()
        val lootManager: class_60 = world.method_8503().method_3857()
        // Each call reads the table fresh from the manager, so the result always follows the table
        // the manager holds at that moment.
        val lootTable = lootManager.getLootTable(identifier)
        // Loot is rolled with only the origin parameter set and no luck bonus
        return lootTable.method_51878(
            class_8567(
                world,
                mapOf(class_181.field_24424 to vecPos),
                emptyMap(),
                0.0F
            )
        )
    }
}
