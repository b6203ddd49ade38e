// Stand-in for the Pokémon mod's Pokémon properties: parsed from words such as `pikachu shiny level=5 aspect=x`.
package com.cobblemon.mod.common.api.pokemon

import com.cobblemon.mod.common.pokemon.Pokemon
import com.cobblemon.mod.common.pokemon.Species

class PokemonProperties(val originalString: String) {
    var species: String? = null
    var shiny: Boolean? = null
    var level: Int? = null
    val aspects = mutableSetOf<String>()

    fun matches(pokemon: Pokemon) = species.let { it == null || it.equals(pokemon.species.name, true) } &&
        shiny.let { it == null || it == pokemon.shiny } && level.let { it == null || it == pokemon.level }

    fun apply(pokemon: Pokemon) {
        species?.let { pokemon.species = Species(it) }
        shiny?.let { pokemon.shiny = it }
        level?.let { pokemon.level = it }
    }

    fun create() = Pokemon(Species(species ?: "bulbasaur")).also { apply(it) }

    companion object {
        fun parse(text: String) = PokemonProperties(text).apply {
            for (word in text.split(' ').filter { it.isNotBlank() }) {
                val (key, value) = word.substringBefore('=').lowercase() to word.substringAfter('=', "")
                // Every other word becomes the species here; Cobblemon takes a word as the species
                // only when it names one.
                when (key) {
                    "shiny" -> shiny = value != "false"
                    "level" -> level = value.toInt()
                    "aspect" -> aspects += value
                    else -> species = key
                }
            }
        }
    }
}
