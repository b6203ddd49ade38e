package us.dorrotec.mc.cobblemon.droploottables.droptarget

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import com.cobblemon.mod.common.pokemon.Pokemon
import net.minecraft.class_1542
import net.minecraft.class_1657
import net.minecraft.class_1799
import us.dorrotec.mc.cobblemon.droploottables.api.DropTarget

/** Into the player's inventory. */
class PlayerDropTarget(private val player: class_1657) : DropTarget {
    override fun dropTo(stack: class_1799) = stack.method_7972().also { player.method_31548().method_7394(it) }
}

/** Into the player's ender chest. */
class PlayerEnderChestDropTarget(private val player: class_1657) : DropTarget {
    override fun dropTo(stack: class_1799) = player.method_7356().method_5491(stack)
}

/** An item entity at the Pokémon's position. */
class PokemonEntityDropTarget(private val pokemonEntity: PokemonEntity) : DropTarget {
    override fun dropTo(stack: class_1799): class_1799 {
        val pos = pokemonEntity.pos
        pokemonEntity.method_37908().method_8649(class_1542(pokemonEntity.method_37908(), pos.x, pos.y, pos.z, stack.method_7972()))
        return class_1799.field_8037
    }
}

/** The Pokémon's held item, when it holds nothing. */
class PokemonHeldItemDropTarget(private val pokemon: Pokemon) : DropTarget {
    override fun dropTo(stack: class_1799): class_1799 {
        if (!pokemon.heldItem().method_7960()) return stack
        pokemon.swapHeldItem(stack.method_7972())
        return class_1799.field_8037
    }
}

/** The Pokémon's held item, replaced: the old one goes on to the next target. */
class PokemonHeldItemReplaceDropTarget(private val pokemon: Pokemon) : DropTarget {
    override fun dropTo(stack: class_1799) = pokemon.swapHeldItem(stack.method_7972())
}
