// Stand-in for the Pokémon mod's experience sources and calculator.
package com.cobblemon.mod.common.api.pokemon.experience

import com.cobblemon.mod.common.api.battles.model.BattlePokemon

interface ExperienceSource

class SidemodExperienceSource(val sidemodId: String) : ExperienceSource

object StandardExperienceCalculator {
    /** The experience a Pokémon gets for defeating the opponent: its base yield times its level, over 7. */
    fun calculate(battlePokemon: BattlePokemon, opponentPokemon: BattlePokemon, participationMultiplier: Double) =
        (opponentPokemon.originalPokemon.species.baseExperienceYield * opponentPokemon.originalPokemon.level / 7.0 * participationMultiplier).toInt()
}
