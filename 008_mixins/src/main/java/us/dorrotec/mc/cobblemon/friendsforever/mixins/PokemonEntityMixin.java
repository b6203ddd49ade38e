/*
 * Mixes into PokemonEntity so that each interaction call first passes the entity, the stack in the
 * used hand and the player to FriendsForeverMod.attemptFeed, but only when the player is a
 * class_3222. It also overrides three inherited methods with fixed or delegating results.
 */
package us.dorrotec.mc.cobblemon.friendsforever.mixins;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1471;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1924;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import us.dorrotec.mc.cobblemon.friendsforever.FriendsForeverMod;

@Mixin(PokemonEntity.class)
public class PokemonEntityMixin extends class_1471 {
    protected PokemonEntityMixin(class_1299<? extends class_1471> entityType, class_1937 world) {
        super(entityType, world);
    }

    /**
     * HEAD injection without cancelling, so the original mobInteract still runs and its return
     * value is untouched.
     */
    @Inject(method = "mobInteract", at = @At("HEAD"))
    public void mobInteractMixinHead(class_1657 player, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
        if (player instanceof class_3222 serverPlayer) {
            // The cast through Object lets this, typed as the mixin at compile time, pass as the
            // PokemonEntity it is at runtime.
            FriendsForeverMod.INSTANCE.attemptFeed((PokemonEntity) (Object) this, serverPlayer.method_5998(hand),
                    serverPlayer);
        }
    }

    /**
     * Returns false for every stack.
     */
    public boolean method_6481(class_1799 itemStack) {
        return false;
    }

    /**
     * Delegates straight to the superclass method_37908.
     */
    public class_1924 method_48926() {
        return super.method_37908();
    }

    @Nullable
    @Override
    public class_1296 method_5613(class_3218 serverLevel, class_1296 ageableMob) {
        return null;
    }
}
