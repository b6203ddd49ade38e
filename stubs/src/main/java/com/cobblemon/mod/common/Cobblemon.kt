// Stand-in for the Pokémon mod's main object: its experience calculator and its parties, one a player.
package com.cobblemon.mod.common

import com.cobblemon.mod.common.api.pokemon.experience.StandardExperienceCalculator
import com.cobblemon.mod.common.pokemon.Pokemon
import net.minecraft.class_3222
import java.util.UUID

class PlayerPartyStore(val playerUUID: UUID) : Iterable<Pokemon> {
    /**
     * Unbounded here, unlike Cobblemon's party of six slots.
     */
    val slots = mutableListOf<Pokemon>()

    override fun iterator() = slots.iterator()
}

object Cobblemon {
    val experienceCalculator = StandardExperienceCalculator
    val storage = Storage()
    val config = Config()

    class Config {
        val maxPokemonFriendship = 255
    }

    class Storage {
        private val parties = mutableMapOf<UUID, PlayerPartyStore>()

        fun getParty(player: class_3222) = parties.getOrPut(player.method_5667()) { PlayerPartyStore(player.method_5667()) }
    }
}
