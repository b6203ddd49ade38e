// Stand-in for the Pokémon mod's Pokémon and species.
package com.cobblemon.mod.common.pokemon

class Species(val name: String) {
    val labels = mutableSetOf<String>()
}

class Pokemon(var species: Species) {
    var shiny = false
}
