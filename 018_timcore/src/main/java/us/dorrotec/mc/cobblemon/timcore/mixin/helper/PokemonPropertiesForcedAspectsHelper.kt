/*
 * Adds the aspects of a PokemonProperties to a Pokemon's forced aspects, keeping those already
 * forced.
 */
package us.dorrotec.mc.cobblemon.timcore.mixin.helper

import com.cobblemon.mod.common.api.pokemon.PokemonProperties
import com.cobblemon.mod.common.pokemon.Pokemon

object PokemonPropertiesForcedAspectsHelper {

    fun addForcedAspects(pokemon: Pokemon, props: PokemonProperties) {
        // The combined collection is assigned back, not added in place.
        pokemon.forcedAspects = pokemon.forcedAspects + props.aspects
    }
}
