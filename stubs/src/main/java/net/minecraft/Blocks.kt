// Stand-in for the game's blocks, block states and entities, tickers, shapes and the item scatterer.
package net.minecraft

import com.mojang.serialization.DataResult
import com.mojang.serialization.MapCodec

interface class_1922

interface class_3726

interface class_5819

class class_3965

enum class class_2464 { field_11458 }

class class_2680(val block: class_2248)

abstract class class_4970(settings: class_2251) {
    open fun method_9514(state: class_2680, world: class_3218, pos: class_2338, random: class_5819) {}
    open fun method_9542(state: class_2680) = false

    /** The block at the position is being replaced: a block entity goes with its block. */
    open fun method_9536(state: class_2680, world: class_1937, pos: class_2338, newState: class_2680, moved: Boolean) {
        if (state.block != newState.block) world.blockEntities.remove(pos)
    }

    class class_2251
}

open class class_2248(settings: class_2251) : class_4970(settings)

abstract class class_2237(settings: class_2251) : class_2248(settings) {
    abstract fun method_53969(): MapCodec<out class_2237>
    abstract fun method_10123(pos: class_2338, state: class_2680): class_2586
    abstract fun method_9530(state: class_2680, world: class_1922, pos: class_2338, context: class_3726): class_265
    abstract fun method_55766(state: class_2680, world: class_1937, pos: class_2338, player: class_1657, hit: class_3965): class_1269
    abstract fun method_9604(state: class_2680): class_2464
    open fun <T : class_2586> method_31645(world: class_1937, state: class_2680, type: class_2591<T>): class_5558<T>? = null

    companion object {
        /** The block's codec: its settings hold nothing to read. */
        @JvmStatic
        fun <B : class_2248> method_54094(factory: (class_2251) -> B) = MapCodec { DataResult.success(factory(class_2251())) }

        /** The ticker when the block entity is of the expected type. */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <E : class_2586, A : class_2586> method_31618(given: class_2591<A>, expected: class_2591<E>, ticker: class_5558<in E>) =
            if (given == expected) ticker as class_5558<A> else null
    }
}

class class_2591<T : class_2586>

open class class_2586(val type: class_2591<*>, val pos: class_2338, val state: class_2680) {
    var level: class_1937? = null

    fun method_10997() = level
}

fun interface class_5558<T : class_2586> {
    fun method_31662(world: class_1937, pos: class_2338, state: class_2680, entity: T)
}

/** A shape: boxes of minimum and maximum x, y and z, in blocks. */
class class_265(val boxes: List<List<Double>>)

object class_259 {
    @JvmStatic
    fun method_1081(x1: Double, y1: Double, z1: Double, x2: Double, y2: Double, z2: Double) = class_265(listOf(listOf(x1, y1, z1, x2, y2, z2)))

    /** The union of the shapes. */
    @JvmStatic
    fun method_17786(first: class_265, vararg others: class_265) = class_265(first.boxes + others.flatMap { it.boxes })
}

object class_1264 {
    /** Drops the contents of the inventory at the position when its block is replaced by another. */
    @JvmStatic
    fun method_54291(state: class_2680, newState: class_2680, world: class_1937, pos: class_2338) {
        val inventory = world.method_8321(pos) as? class_1263 ?: return
        if (state.block == newState.block) return
        for (slot in 0 until inventory.method_5439()) inventory.method_5438(slot).takeIf { !it.method_7960() }?.let {
            world.method_8649(class_1542(world, pos.x + 0.5, pos.y + 0.5, pos.z + 0.5, it))
        }
    }
}
