// Stand-in for the Pokémon mod's elemental types, read by name.
package com.cobblemon.mod.common.api.types

import com.mojang.serialization.Codec
import com.mojang.serialization.DataResult

class ElementalType(val name: String) {
    companion object {
        val BY_STRING_CODEC: Codec<ElementalType> = Codec.STRING.comapFlatMap({ name ->
            ElementalTypes.get(name)?.let { DataResult.success(it) } ?: DataResult.error { "Unknown type: $name" }
        }, { it.name })
    }
}

object ElementalTypes {
    private val all = ("normal fire water grass electric ice fighting poison ground flying psychic bug rock ghost dragon dark steel fairy")
        .split(' ').associateWith { ElementalType(it) }

    fun get(name: String) = all[name.lowercase()]
}
