// Stand-in for the Pokémon mod's thrown Poké Ball.
package com.cobblemon.mod.common.entity.pokeball

import com.cobblemon.mod.common.pokeball.PokeBall
import net.minecraft.class_1309

class EmptyPokeBallEntity(val pokeBall: PokeBall, val owner: class_1309?)
