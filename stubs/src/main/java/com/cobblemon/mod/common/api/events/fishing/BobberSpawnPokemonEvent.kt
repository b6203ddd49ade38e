// Stand-in for the Pokémon mod's fishing event: cancelled, no Pokémon bites.
package com.cobblemon.mod.common.api.events.fishing

import com.cobblemon.mod.common.api.events.Cancelable
import com.cobblemon.mod.common.entity.fishing.PokeRodFishingBobberEntity

interface BobberSpawnPokemonEvent {
    class Pre(val bobber: PokeRodFishingBobberEntity) : Cancelable(), BobberSpawnPokemonEvent
}
