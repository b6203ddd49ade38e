// Stand-in for the game's players and the server's player list.
package net.minecraft

/** A player; the messages it receives are kept, and printed. */
open class class_1657(world: class_1937, private val name: String) : class_1309(TYPE, world) {
    val messages = mutableListOf<class_2561>()
    private val inventory by lazy { class_1661(this) }
    private val enderChest = class_1730()

    fun method_31548() = inventory

    fun method_7356() = enderChest

    /** The menu the player has open. */
    var menu: class_1703? = null

    fun method_17355(factory: class_3908) {
        menu = factory.method_17357(1, inventory, this)
    }

    fun method_5477(): class_2561 = class_2561.method_43470(name)

    fun method_7353(message: class_2561, overlay: Boolean) {
        messages += message
        println("[to $name] ${message.string}")
    }

    companion object {
        private val TYPE = class_1299<class_1657> { _, _ -> throw UnsupportedOperationException("players join, they are not created") }
    }
}

open class class_3222(world: class_1937, name: String) : class_1657(world, name) {
    fun method_43496(message: class_2561) = method_7353(message, false)
}

class class_3324 {
    val players = mutableListOf<class_3222>()

    fun method_14571(): List<class_3222> = players
}
