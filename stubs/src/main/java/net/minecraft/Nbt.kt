// Stand-in for the game's NBT compound, holding strings.
package net.minecraft

class class_2487 {
    private val values = mutableMapOf<String, String>()

    fun method_10582(key: String, value: String) {
        values[key] = value
    }

    fun method_10558(key: String) = values[key] ?: ""

    fun method_10545(key: String) = key in values
}
