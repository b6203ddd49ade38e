// Stand-in for the game's menus (screen handlers) with slots, pick-up and quick-move clicks, menu types, and the
// client's screens with their registry, render layers and item groups.
package net.minecraft

class class_3917<T : class_1703>(val factory: (Int, class_1661) -> T)

fun interface class_3908 {
    fun method_17357(syncId: Int, inventory: class_1661, player: class_1657): class_1703
}

enum class class_1713 { field_7790, field_7794, field_7793 }

class class_1735(@JvmField val field_7871: class_1263, private val index: Int, val x: Int, val y: Int) {
    fun method_7677() = field_7871.method_5438(index)
    fun method_7681() = !method_7677().method_7960()
    fun method_53512(stack: class_1799) = field_7871.method_5447(index, stack)
    fun method_7668() {}
}

abstract class class_1703(type: class_3917<*>, syncId: Int) {
    @JvmField
    val field_7761 = mutableListOf<class_1735>()
    var cursor = class_1799.field_8037

    abstract fun method_7601(player: class_1657, slot: Int): class_1799
    abstract fun method_7597(player: class_1657): Boolean
    open fun method_7615(slot: class_1735) = true

    fun method_7621(slot: class_1735) = slot.also { field_7761 += it }
    fun method_7611(index: Int) = field_7761[index]
    fun method_34255() = cursor

    /** Moves what fits of the stack into the slots from start to end (excluded): onto equal stacks, then into empty slots. */
    fun method_7616(stack: class_1799, start: Int, end: Int, fromLast: Boolean): Boolean {
        val count = stack.count
        for (empty in listOf(false, true)) for (slot in (if (fromLast) end - 1 downTo start else start until end).map { field_7761[it] }) {
            val held = slot.method_7677()
            if (held.method_7960() != empty || !empty && !class_1799.method_31577(held, stack)) continue
            val moved = minOf(stack.count, stack.method_7914() - held.count)
            if (moved <= 0) continue
            if (empty) slot.method_53512(stack.method_7972().also { it.count = moved }) else held.count += moved
            stack.count -= moved
        }
        return stack.count != count
    }

    /** A click on a slot: pick-up swaps the slot's stack and the cursor's, quick-move moves the slot's stack over. */
    open fun method_7593(index: Int, button: Int, type: class_1713, player: class_1657) {
        if (index < 0) return
        val slot = field_7761[index]
        if (type == class_1713.field_7794) while (slot.method_7681() && !method_7601(player, index).method_7960()) continue
        if (type == class_1713.field_7790) cursor = slot.method_7677().also { slot.method_53512(cursor) }
    }
}

open class class_437(val title: class_2561)

abstract class class_465<T : class_1703>(val handler: T, inventory: class_1661, title: class_2561) : class_437(title)

/** The screen each menu type opens on the client. */
object class_3929 {
    val providers = mutableMapOf<class_3917<*>, (class_1703, class_1661, class_2561) -> class_437>()

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <M : class_1703> method_17542(type: class_3917<M>, provider: (M, class_1661, class_2561) -> class_437) {
        providers[type] = provider as (class_1703, class_1661, class_2561) -> class_437
    }
}

enum class class_1921 {
    CUTOUT;

    companion object {
        @JvmStatic
        fun method_23581() = CUTOUT
    }
}

class class_1761 {
    class class_7704 {
        val stacks = mutableListOf<class_1799>()

        fun method_45421(item: class_1935) {
            stacks += class_1799(item.method_8389(), 1)
        }
    }
}

fun interface class_1935 {
    fun method_8389(): class_1792
}
