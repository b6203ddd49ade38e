// Stand-in for the game's inventories (simple, player, ender chest) and item entities.
package net.minecraft

interface class_1263 {
    fun method_5439(): Int
    fun method_5438(slot: Int): class_1799
    fun method_5447(slot: Int, stack: class_1799)
    fun method_5435(player: class_1657) {}
    fun method_5443(player: class_1657) = true
}

open class class_1277(size: Int) : class_1263 {
    private val stacks = MutableList(size) { class_1799.field_8037 }

    override fun method_5439() = stacks.size
    override fun method_5438(slot: Int) = stacks[slot]
    override fun method_5447(slot: Int, stack: class_1799) {
        stacks[slot] = stack
    }

    /** Adds the stack onto matching stacks, then into empty slots; returns what did not fit. */
    fun method_5491(stack: class_1799): class_1799 {
        val rest = stack.method_7972()
        for (slot in stacks.indices.sortedBy { stacks[it].method_7960() }) {
            val held = stacks[slot]
            if (!held.method_7960() && !class_1799.method_31577(held, rest)) continue
            val moved = minOf(rest.count, rest.method_7914() - held.count.coerceAtLeast(0))
            if (moved <= 0) continue
            if (held.method_7960()) stacks[slot] = rest.method_7972().also { it.count = moved } else held.count += moved
            rest.count -= moved
            if (rest.method_7960()) return class_1799.field_8037
        }
        return rest
    }
}

class class_1661(@JvmField val field_7546: class_1657, private val main: class_1277 = class_1277(36)) : class_1263 by main {
    /** Inserts what fits of the stack, which keeps what did not; true when any of it moved. */
    fun method_7394(stack: class_1799): Boolean {
        val rest = main.method_5491(stack)
        val moved = rest.count != stack.count
        stack.count = rest.count
        return moved
    }
}

class class_1730 : class_1277(27)

class class_1542(world: class_1937, x: Double, y: Double, z: Double, val stack: class_1799) : class_1297(TYPE, world) {
    init {
        pos = class_243(x, y, z)
    }

    companion object {
        val TYPE = class_1299<class_1542> { _, _ -> throw UnsupportedOperationException("an item entity is made for its stack") }
    }
}
