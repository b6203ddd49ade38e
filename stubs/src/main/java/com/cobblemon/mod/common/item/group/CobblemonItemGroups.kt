// Stand-in for the Pokémon mod's item groups: the key of its blocks tab.
package com.cobblemon.mod.common.item.group

import net.minecraft.class_1761
import net.minecraft.class_2960
import net.minecraft.class_5321

object CobblemonItemGroups {
    val BLOCKS_KEY = class_5321<class_1761>(class_2960("minecraft", "item_group"), class_2960("cobblemon", "blocks"))
}
