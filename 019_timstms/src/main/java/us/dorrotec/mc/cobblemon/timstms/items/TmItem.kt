/*
 * Defines the TM item, whose stack stores a move name in a string data component. Using the stack
 * on an entity teaches that move to the player's own Cobblemon Pokémon. The handler checks the
 * world, the target, the stored name, whether Moves resolves it, ownership and the form's TM list,
 * in that order. It stops with a feedback message at the first failure. The tooltip reads the same
 * component.
 */
package us.dorrotec.mc.cobblemon.timstms.items

import com.cobblemon.mod.common.api.moves.BenchedMove
import com.cobblemon.mod.common.api.moves.Moves
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import com.mojang.serialization.Codec

import net.minecraft.class_1268
import net.minecraft.class_1269
import net.minecraft.class_1309
import net.minecraft.class_1657
import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_1836
import net.minecraft.class_2378
import net.minecraft.class_2561
import net.minecraft.class_3218
import net.minecraft.class_7923
import net.minecraft.class_9331

import us.dorrotec.mc.cobblemon.timstms.TimsTmsMod

class TmItem(properties: class_1792.class_1793) : class_1792(properties) {
    companion object {
        /**
         * Serialized with Codec.STRING, this component is read by both the interaction and the
         * tooltip.
         */
        val MOVE_NAME_COMPONENT_TYPE: class_9331<String> = class_2378.method_10230(
            class_7923.field_49658,
            TimsTmsMod.modIdentifier("move_name"),
            class_9331.method_57873<String>().method_57881(Codec.STRING).method_57880()
        )
    }

    override fun method_7847(itemStack: class_1799, player: class_1657, livingEntity: class_1309, interactionHand: class_1268): class_1269 {
        // When the player's world is not a class_3218, this returns before any check, message or
        // item use.
        if (player.method_37908() !is class_3218) return class_1269.field_5812
        val pokemonEntity = livingEntity as? PokemonEntity
        if (pokemonEntity == null) {
            player.method_7353(class_2561.method_43471("timstms.feedback.notapokemon"), true)
            return class_1269.field_5814
        }

        val moveName = itemStack.method_57353().method_57829(MOVE_NAME_COMPONENT_TYPE)
        if (moveName == null) {
            player.method_7353(class_2561.method_43471("timstms.feedback.missingmove"), true)
            return class_1269.field_5814
        }

        val move = Moves.getByName(moveName)
        if (move == null) {
            TimsTmsMod.debug("Unable to find move with name $moveName", true)
            player.method_7353(class_2561.method_43469("timstms.feedback.invalidmove", moveName), true)
            return class_1269.field_5814
        }

        val pokemon = pokemonEntity.pokemon
        // A null ownerUUID never equals the player's id, so it is refused as well.
        if (pokemon.ownerUUID != player.method_5667()) {
            player.method_7353(class_2561.method_43469("timstms.feedback.notyourpokemon", pokemon.species.translatedName), true)
            return class_1269.field_5814
        }

        if (!pokemon.form.moves.tmMoves.contains(move)) {
            player.method_7353(class_2561.method_43469("timstms.feedback.cannotlearn", pokemon.species.translatedName, move.displayName), true)
            return class_1269.field_5814
        }

        // Move slots are nullable, and the match is made on the move's template.
        val known = pokemon.moveSet.moves.any { it?.template == move }
        // A free slot in the move set takes the move at once, and a full set sends it to the
        // bench.
        if (!known && pokemon.moveSet.hasSpace()) {
            pokemon.moveSet.add(move.create())
        } else {
            // Benching fails when the move is already known or benched, and then no TM is used.
            val benchedMove = BenchedMove(move, 0)
            if (!known && !pokemon.benchedMoves.contains(benchedMove)) {
                pokemon.benchedMoves.add(benchedMove)
            } else {
                player.method_7353(class_2561.method_43469("timstms.feedback.alreadyknows", pokemon.species.translatedName, move.displayName), true)
                return class_1269.field_5814
            }
        }

        player.method_7353(class_2561.method_43469("timstms.feedback.taught", pokemon.species.translatedName, move.displayName), true)
        // One item is taken only after a move was added, so every refusal above keeps the TM.
        itemStack.method_57008(1, player)
        return class_1269.field_21466
    }

    override fun method_7851(itemStack: class_1799, tooltipContext: class_1792.class_9635, list: MutableList<class_2561>, tooltipFlag: class_1836) {
        super.method_7851(itemStack, tooltipContext, list, tooltipFlag)

        // A stored name such as thunderbolt becomes the key cobblemon.move.thunderbolt, and with
        // no component the unknown-move key is shown.
        val moveName = itemStack.method_57353().method_57829(MOVE_NAME_COMPONENT_TYPE)
        list.add(
            when (moveName) {
                null -> class_2561.method_43471("timstms.move.unknown")
                else -> class_2561.method_43471("cobblemon.move.$moveName") ?: class_2561.method_43471("timstms.move.unknown")
            }
        )
    }
}
