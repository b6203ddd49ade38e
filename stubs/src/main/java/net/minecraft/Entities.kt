// Stand-in for the game's entities, living entities (health, death through Fabric's ALLOW_DEATH) and entity types.
package net.minecraft

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents
import kotlin.math.floor

open class class_1297(val type: class_1299<*>, var world: class_1937) {
    var pos = class_243(0.0, 0.0, 0.0)
    var removalReason: class_5529? = null
    private val uuid = java.util.UUID.randomUUID()

    fun method_5667() = uuid

    fun method_37908() = world

    fun method_24515() = class_2338(floor(pos.x).toInt(), floor(pos.y).toInt(), floor(pos.z).toInt())

    /** Removes this entity from its world. */
    fun method_5650(reason: class_5529) {
        removalReason = reason
        world.entities.remove(this)
    }

    enum class class_5529 { field_26998, field_26999 }
}

open class class_1309(type: class_1299<*>, world: class_1937) : class_1297(type, world) {
    @JvmField
    var field_6283 = 0f

    @JvmField
    var field_6241 = 0f
    var health = 20f
    val hands = mutableMapOf<class_1268, class_1799>()

    fun method_5998(hand: class_1268) = hands[hand] ?: class_1799.field_8037

    /** Damages this entity; at zero health it dies, unless a listener of ALLOW_DEATH refuses. */
    open fun method_5643(source: class_1282, amount: Float): Boolean {
        if (removalReason != null) return false
        health -= amount
        if (health <= 0 && ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(this, source, amount)) {
            method_5650(class_5529.field_26998)
        }
        return true
    }
}

open class class_1296(type: class_1299<*>, world: class_1937) : class_1309(type, world) {
    /** The young this entity breeds with the other. */
    open fun method_5613(world: class_3218, other: class_1296): class_1296? = null
}

open class class_1429(type: class_1299<*>, world: class_1937) : class_1296(type, world) {
    /** Whether the stack is this animal's food. */
    open fun method_6481(stack: class_1799) = false
}

open class class_1471(type: class_1299<*>, world: class_1937) : class_1429(type, world)

open class class_1613(type: class_1299<*>, world: class_1937) : class_1309(type, world)

open class class_1639(type: class_1299<*>, world: class_1937) : class_1309(type, world)

enum class class_3730 { field_16468 }

class class_1299<T : class_1297>(private val factory: (class_1299<T>, class_1937) -> T) {
    fun method_5883(world: class_1937): T = factory(this, world)

    /** Creates an entity of this type standing on the given block and spawns it. */
    fun method_47821(world: class_3218, pos: class_2338, reason: class_3730): T? = method_5883(world).also {
        it.pos = class_243(pos.x + 0.5, pos.y.toDouble(), pos.z + 0.5)
        world.method_8649(it)
    }

    companion object {
        @JvmField
        val field_6076 = class_1299<class_1639>(::class_1639)
    }
}
