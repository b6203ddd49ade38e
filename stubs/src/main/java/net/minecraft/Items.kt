// Stand-in for the game's items, item stacks (counted, with data components), rarities, hands, interaction
// results and tooltips.
package net.minecraft

import com.mojang.serialization.Codec

open class class_1792(val settings: class_1793) {
    open fun method_7847(stack: class_1799, player: class_1657, entity: class_1309, hand: class_1268): class_1269 = class_1269.field_5811

    open fun method_7851(stack: class_1799, context: class_9635, tooltip: MutableList<class_2561>, type: class_1836) {}

    class class_1793 {
        var maxCount = 64
        var rarity = class_1814.field_8906

        fun method_7889(maxCount: Int) = apply { this.maxCount = maxCount }
        fun method_7894(rarity: class_1814) = apply { this.rarity = rarity }
    }

    class class_9635
}

enum class class_1814 { field_8906, field_8907 }

enum class class_1268 { field_5808, field_5810 }

enum class class_1269 {
    field_5812, field_21466, field_5811, field_5814;

    companion object {
        /** A success: swinging the hand on the client, consuming on the server. */
        @JvmStatic
        fun method_29236(client: Boolean) = if (client) field_5812 else field_21466
    }
}

enum class class_1836 { field_41070 }

class class_9331<T>(val codec: Codec<T>?) {
    class class_9332<T> {
        private var codec: Codec<T>? = null

        fun method_57881(codec: Codec<T>) = apply { this.codec = codec }
        fun method_57880() = class_9331(codec)
    }

    companion object {
        @JvmStatic
        fun <T> method_57873() = class_9332<T>()
    }
}

class class_9323(private val values: MutableMap<class_9331<*>, Any> = mutableMapOf()) {
    @Suppress("UNCHECKED_CAST")
    fun <T> method_57829(type: class_9331<T>): T? = values[type] as T?

    fun values() = values.toMap()

    fun putAll(from: Map<class_9331<*>, Any>) = values.putAll(from)

    fun <T : Any> set(type: class_9331<T>, value: T?) {
        if (value == null) values.remove(type) else values[type] = value
    }
}

class class_1799(val item: class_1792, var count: Int) {
    private val components = class_9323()

    /**
     * Only the count decides emptiness here; the game also treats a stack of air as empty.
     */
    fun method_7960() = count <= 0
    fun method_7914() = item.settings.maxCount
    /**
     * Copying an empty stack gives a new count-zero stack here, where the game returns the shared
     * empty stack.
     */
    fun method_7972() = class_1799(item, count).also { copy -> copy.components.putAll(components.values()) }
    fun copy() = method_7972()
    val isEmpty get() = method_7960()

    fun method_57353() = components

    fun <T : Any> method_57379(type: class_9331<T>, value: T?): T? = components.method_57829(type).also { components.set(type, value) }

    fun method_57008(amount: Int, entity: class_1309?) {
        count -= amount
    }

    companion object {
        /** Whether the stacks hold the same item with the same components. */
        @JvmStatic
        fun method_31577(a: class_1799, b: class_1799) = a.item == b.item && a.components.values() == b.components.values()

        @JvmField
        val field_8037 = class_1799(class_1792(class_1792.class_1793()), 0)
    }
}
