// Stand-in for the Pokémon mod's Poké Balls; the Quick Ball multiplies the catch rate by 5.
package com.cobblemon.mod.common.pokeball

import net.minecraft.class_2960

class PokeBall(val name: class_2960, val catchRateModifier: Float)
