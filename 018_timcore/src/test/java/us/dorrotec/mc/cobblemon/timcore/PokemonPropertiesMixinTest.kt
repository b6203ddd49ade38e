/*
 * Runs the mixin through the stubbed PokemonProperties parse and apply.
 */
package us.dorrotec.mc.cobblemon.timcore

import com.cobblemon.mod.common.api.pokemon.PokemonProperties
import com.cobblemon.mod.common.pokemon.Pokemon
import com.cobblemon.mod.common.pokemon.Species
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class PokemonPropertiesMixinTest {
    @Test
    fun `applied properties add their aspects to the forced aspects`() {
        val pokemon = Pokemon(Species("Vulpix")).apply { forcedAspects = setOf("shiny") }
        // The stubbed apply ignores aspects, so alolan can only arrive through the mixin, which
        // adds it beside the existing shiny.
        PokemonProperties.parse("vulpix aspect=alolan level=12").apply(pokemon)
        assertEquals(setOf("shiny", "alolan"), pokemon.forcedAspects)
        assertEquals(12, pokemon.level)
    }
}
