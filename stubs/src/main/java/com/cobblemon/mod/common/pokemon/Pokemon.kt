// Stand-in for the Pokémon mod's Pokémon, species and forms.
package com.cobblemon.mod.common.pokemon

import com.cobblemon.mod.common.api.moves.BenchedMoves
import com.cobblemon.mod.common.api.moves.MoveSet
import com.cobblemon.mod.common.api.pokemon.experience.ExperienceSource
import com.cobblemon.mod.common.api.pokemon.moves.Learnset
import com.cobblemon.mod.common.api.types.ElementalType
import net.minecraft.class_1799
import net.minecraft.class_2487
import net.minecraft.class_2561
import net.minecraft.class_3222
import java.util.UUID

class Species(val name: String) {
    val labels = mutableSetOf<String>()
    var baseExperienceYield = 64
    val translatedName get() = class_2561.method_43471("cobblemon.species.${name.lowercase()}.name")
    val standardForm = FormData(this)
}

class FormData(val species: Species, val name: String = "Normal") {
    val moves = Learnset()
    val labels = mutableSetOf<String>()
    val types = mutableListOf<ElementalType>()
    val drops = com.cobblemon.mod.common.api.drop.DropTable()
}

class Pokemon(var species: Species) {
    var shiny = false
    var level = 5
    var experience = 0
    var currentHealth = 20
    var ownerUUID: UUID? = null
    var ownerPlayer: class_3222? = null
    var form = species.standardForm
    val types get() = form.types
    private var heldItem = class_1799.field_8037

    fun heldItem() = heldItem

    /** Gives the Pokémon the stack to hold; returns what it held before. */
    fun swapHeldItem(stack: class_1799) = heldItem.also { heldItem = stack }
    var forcedAspects = setOf<String>()
    val persistentData = class_2487()
    val moveSet = MoveSet()
    val benchedMoves = BenchedMoves()

    var friendship = 0
        private set

    fun isFainted() = currentHealth <= 0

    fun incrementFriendship(amount: Int) {
        friendship = minOf(friendship + amount, com.cobblemon.mod.common.Cobblemon.config.maxPokemonFriendship)
    }

    /**
     * Only adds to the experience total, and the level never changes here, unlike Cobblemon, where
     * added experience can level the Pokémon up.
     */
    fun addExperience(source: ExperienceSource, xp: Int) {
        experience += xp
    }
}
