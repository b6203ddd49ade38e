// Stand-in for the Pokémon mod's learnset.
package com.cobblemon.mod.common.api.pokemon.moves

import com.cobblemon.mod.common.api.moves.MoveTemplate

class Learnset {
    val tmMoves = mutableListOf<MoveTemplate>()
}
