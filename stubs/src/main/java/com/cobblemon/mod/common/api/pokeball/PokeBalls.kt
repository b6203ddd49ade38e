// Stand-in for the Pokémon mod's Poké Ball list.
package com.cobblemon.mod.common.api.pokeball

import com.cobblemon.mod.common.pokeball.PokeBall
import net.minecraft.class_2960

object PokeBalls {
    val QUICK_BALL = PokeBall(class_2960("cobblemon", "quick_ball"), 5f)
}
