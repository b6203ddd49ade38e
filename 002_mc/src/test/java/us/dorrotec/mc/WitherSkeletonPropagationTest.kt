/*
 * Checks the wither_skeleton_propagation mod in a world the test builds itself. An entity is
 * spawned at a fixed position and facing, then hit by a damage source built from a key. One case
 * expects a class_1639 to replace the skeleton. The other expects ordinary deaths to leave the
 * world empty.
 */
package us.dorrotec.mc

import net.fabricmc.loader.impl.FabricLoaderImpl
import net.minecraft.*
import net.minecraft.server.MinecraftServer
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class WitherSkeletonPropagationTest {
    private val world = class_3218(MinecraftServer())

    init {
        assertTrue("wither_skeleton_propagation" in FabricLoaderImpl.mods)
    }

    /**
     * Off-grid coordinates make the block position check meaningful: 1.7 floors to 1 and -2.2
     * floors to -3.
     */
    private fun <T : class_1309> spawn(type: class_1299<T>) = type.method_5883(world).also {
        it.pos = class_243(1.7, 64.0, -2.2)
        it.field_6283 = 30f
        it.field_6241 = 45f
        world.method_8649(it)
    }

    /**
     * Builds the damage source around a damage type named by the key's path, so any key works
     * without a registry lookup.
     */
    private fun damage(key: class_5321<class_8110>) = class_1282(class_6880(class_8110(key.value.path), key))

    @Test
    fun `a skeleton dying of wither becomes a wither skeleton`() {
        val skeleton = spawn(class_1299(::class_1613))
        skeleton.method_5643(damage(class_8111.field_42350), 15f)
        // The first 15-point hit must leave the skeleton alive and alone in the world; only the
        // second hit replaces it.
        assertEquals(listOf(skeleton), world.entities)
        skeleton.method_5643(damage(class_8111.field_42350), 15f)

        val witherSkeleton = world.entities.single() as class_1639
        // The replacement keeps the skeleton's block position (1, 64, -3) and both angle fields,
        // 30 and 45.
        assertEquals(class_2338(1, 64, -3), witherSkeleton.method_24515())
        assertEquals(30f, witherSkeleton.field_6283)
        assertEquals(45f, witherSkeleton.field_6241)
        // The old skeleton is gone with field_26999, where the other test's ordinary deaths show
        // field_26998.
        assertEquals(class_1297.class_5529.field_26999, skeleton.removalReason)
    }

    @Test
    fun `other deaths go ahead`() {
        val generic = class_5321<class_8110>(class_2960("minecraft", "damage_type"), class_2960("minecraft", "generic"))
        val skeleton = spawn(class_1299(::class_1613))
        skeleton.method_5643(damage(generic), 30f)
        val other = spawn(class_1299(::class_1309))
        other.method_5643(damage(class_8111.field_42350), 30f)

        assertEquals(emptyList<Any>(), world.entities)
        assertEquals(class_1297.class_5529.field_26998, skeleton.removalReason)
        assertEquals(class_1297.class_5529.field_26998, other.removalReason)
    }
}
