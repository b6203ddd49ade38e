// Stand-in for the Pokémon mod's drop tables: the item drops of a form.
package com.cobblemon.mod.common.api.drop

import com.cobblemon.mod.common.pokemon.Pokemon
import net.minecraft.class_2960

interface DropEntry

class ItemDropEntry(val item: class_2960, val quantity: Int = 1, val quantityRange: IntRange? = null) : DropEntry

class DropTable {
    val entries = mutableListOf<DropEntry>()

    fun getDrops(pokemon: Pokemon? = null): List<DropEntry> = entries
}
