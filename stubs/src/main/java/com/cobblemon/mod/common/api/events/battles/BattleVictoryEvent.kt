// Stand-in for the Pokémon mod's battle victory event.
package com.cobblemon.mod.common.api.events.battles

import com.cobblemon.mod.common.api.battles.model.BattleActor
import com.cobblemon.mod.common.api.battles.model.PokemonBattle

class BattleVictoryEvent(val battle: PokemonBattle, val winners: List<BattleActor>, val losers: List<BattleActor>)
