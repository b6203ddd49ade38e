/*
 * Defines the collector block, which creates a PastureCollectorBlockEntity at its position and
 * hands most of its behaviour to that entity. On class_3218 levels it supplies
 * PastureCollectorBlockEntity.TICKER as the ticker. When the config's tickType is RANDOM_TICK it
 * also accepts random ticks and forwards them to the entity's randomTick. Using the block on a
 * level whose field_9236 is false passes the entity to the player's method_17355. getBlockEntity
 * is the lookup shared by both paths, and it throws PastureCollectorEntityNotFound when the
 * position holds no entity of that type.
 */
package us.dorrotec.mc.cobblemon.pasturecollector.common.blocks

import com.mojang.serialization.MapCodec

import net.minecraft.class_1264
import net.minecraft.class_1269
import net.minecraft.class_1657
import net.minecraft.class_1922
import net.minecraft.class_1937
import net.minecraft.class_2237
import net.minecraft.class_2338
import net.minecraft.class_2464
import net.minecraft.class_2586
import net.minecraft.class_259
import net.minecraft.class_2591
import net.minecraft.class_265
import net.minecraft.class_2680
import net.minecraft.class_3218
import net.minecraft.class_3726
import net.minecraft.class_3965
import net.minecraft.class_4970
import net.minecraft.class_5558
import net.minecraft.class_5819

import us.dorrotec.mc.cobblemon.pasturecollector.common.PastureCollector
import us.dorrotec.mc.cobblemon.pasturecollector.common.blocks.entities.PastureCollectorBlockEntity
import us.dorrotec.mc.cobblemon.pasturecollector.common.exceptions.PastureCollectorEntityNotFound
import us.dorrotec.mc.cobblemon.pasturecollector.common.extensions.box16

class PastureCollectorBlock(properties: class_4970.class_2251) : class_2237(properties) {
    override fun method_53969(): MapCodec<out PastureCollectorBlock> {
        return CODEC
    }

    override fun method_10123(blockPos: class_2338, blockState: class_2680): class_2586 {
        return PastureCollectorBlockEntity(blockPos, blockState)
    }

    override fun method_9530(
        blockState: class_2680,
        blockGetter: class_1922,
        blockPos: class_2338,
        collisionContext: class_3726
    ): class_265 {
        return SHAPE
    }

    /**
     * Returns a ticker only on class_3218 levels, and it does so whatever tickType is set to.
     * method_31618 gets both the requested type and the registered collector type along with
     * TICKER::tick. Any other level gets null, so nothing ticks there.
     */
    override fun <T : class_2586> method_31645(
        level: class_1937,
        blockState: class_2680,
        blockEntityType: class_2591<T>
    ): class_5558<T>? {
        return if (level is class_3218) {
            method_31618(blockEntityType,
                PastureCollector.Registries.Entity.PASTURE_COLLECTOR_BLOCK_ENTITY, PastureCollectorBlockEntity.TICKER::tick)
        } else {
            null
        }
    }

    /**
     * The super call runs first; the lookup then throws if the position no longer holds a
     * collector entity.
     */
    override fun method_9514(state: class_2680, level: class_3218, pos: class_2338, random: class_5819) {
        super.method_9514(state, level, pos, random)
        getBlockEntity(pos, level).randomTick()
    }

    override fun method_55766(
        blockState: class_2680,
        level: class_1937,
        blockPos: class_2338,
        player: class_1657,
        blockHitResult: class_3965
    ): class_1269 {
        // The cast relies on every level whose field_9236 is false being a class_3218; any other
        // level would fail with a ClassCastException.
        if (!level.field_9236) {
            val entity = getBlockEntity(blockPos, level as class_3218)
            player.method_17355(entity)
        }
        // Both sides build the same result type, with field_9236 passed as its argument.
        return class_1269.method_29236(level.field_9236)
    }

    override fun method_9604(blockState: class_2680): class_2464 {
        return class_2464.field_11458
    }

    override fun method_9542(blockState: class_2680): Boolean {
        // The config is read on every call, so the result follows whatever tickType holds at that
        // moment.
        return PastureCollector.config.tickType === PastureCollector.PastureCollectorConfig.Companion.TickType.RANDOM_TICK
    }

    fun getBlockEntity(pos: class_2338, level: class_3218): PastureCollectorBlockEntity {
        // The as? cast turns both a null lookup and an entity of another type into the exception,
        // so callers never receive null.
        return level.method_8321(pos) as? PastureCollectorBlockEntity
            ?: throw PastureCollectorEntityNotFound("Tried to get an entity for a Pasture Block, but it wasn't a Pasture Block Entity.")
    }

    override fun method_9536(
        state: class_2680,
        world: class_1937,
        pos: class_2338,
        newState: class_2680,
        moved: Boolean
    ) {
        // Runs with both the old and the new state before the superclass step.
        class_1264.method_54291(state, newState, world, pos)
        super.method_9536(state, world, pos, newState, moved)
    }

    companion object {
        val CODEC: MapCodec<PastureCollectorBlock> = class_2237.method_54094(::PastureCollectorBlock)

        // Base, four corner posts and a top slab
        val SHAPE: class_265 = class_259.method_17786(
            box16(0, 0, 0, 16, 12, 16), box16(0, 12, 0, 2, 14, 2),
            box16(14, 12, 0, 16, 14, 2), box16(0, 12, 14, 2, 14, 16),
            box16(14, 12, 14, 16, 14, 16), box16(0, 14, 0, 16, 16, 16)
        )
    }
}
