/*
 * Hooks the end of PokemonProperties.apply and passes both the Pokémon and the properties to the
 * shared helper object.
 */
package us.dorrotec.mc.cobblemon.timcore.mixins;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.pokemon.Pokemon;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import us.dorrotec.mc.cobblemon.timcore.mixin.helper.PokemonPropertiesForcedAspectsHelper;

@Mixin(PokemonProperties.class)
public class PokemonPropertiesMixin {
    /**
     * Once the properties are applied, their aspects are added to the Pokémon's forced aspects.
     */
    @Inject(method = "apply", at = @At("TAIL"))
    private void applyForcedAspects(Pokemon pokemon, CallbackInfo ci) {
        // The cast goes through Object because javac sees the two classes as unrelated; once mixed
        // in, this is a PokemonProperties.
        PokemonPropertiesForcedAspectsHelper.INSTANCE.addForcedAspects(pokemon, (PokemonProperties) (Object) this);
    }
}
