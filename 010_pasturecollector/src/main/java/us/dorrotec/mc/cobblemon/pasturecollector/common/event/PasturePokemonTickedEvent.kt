package us.dorrotec.mc.cobblemon.pasturecollector.common.event

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import us.dorrotec.mc.cobblemon.pasturecollector.common.blocks.entities.PastureCollectorBlockEntity

/** A tick of a collector for a Pokémon in a pasture next to it. */
class PasturePokemonTickedEvent(val collector: PastureCollectorBlockEntity, val pokemonEntity: PokemonEntity)
