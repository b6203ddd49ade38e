// Stand-in for the game's damage types and damage sources.
package net.minecraft

class class_8110(val msgId: String)

object class_8111 {
    @JvmField
    val field_42350 = class_5321<class_8110>(class_2960("minecraft", "damage_type"), class_2960("minecraft", "wither"))
}

class class_1282(private val type: class_6880<class_8110>) {
    fun method_48793() = type
}
