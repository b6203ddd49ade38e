// Stand-in for the Pokémon mod's Pokémon, species and forms.
package com.cobblemon.mod.common.pokemon

import com.cobblemon.mod.common.api.moves.BenchedMoves
import com.cobblemon.mod.common.api.moves.MoveSet
import com.cobblemon.mod.common.api.pokemon.moves.Learnset
import net.minecraft.class_2561
import java.util.UUID

class Species(val name: String) {
    val labels = mutableSetOf<String>()
    val translatedName get() = class_2561.method_43471("cobblemon.species.${name.lowercase()}.name")
}

class FormData {
    val moves = Learnset()
}

class Pokemon(var species: Species) {
    var shiny = false
    var ownerUUID: UUID? = null
    var form = FormData()
    val moveSet = MoveSet()
    val benchedMoves = BenchedMoves()
}
