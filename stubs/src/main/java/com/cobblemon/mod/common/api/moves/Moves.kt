// Stand-in for the Pokémon mod's moves: templates by name, move sets of four slots and benched moves.
package com.cobblemon.mod.common.api.moves

import net.minecraft.class_2561

class MoveTemplate(val name: String) {
    val displayName get() = class_2561.method_43471("cobblemon.move.$name")

    fun create() = Move(this)
}

class Move(val template: MoveTemplate)

object Moves {
    val all = mutableMapOf<String, MoveTemplate>()

    fun getByName(name: String): MoveTemplate? = all[name.lowercase()]
}

class MoveSet {
    val moves = arrayOfNulls<Move>(4)

    fun hasSpace() = moves.any { it == null }

    fun add(move: Move) {
        // A full set makes this throw, because indexOfFirst gives -1; Cobblemon's add does nothing
        // in that case.
        moves[moves.indexOfFirst { it == null }] = move
    }
}

data class BenchedMove(val moveTemplate: MoveTemplate, val ppRaisedStages: Int)

class BenchedMoves : Iterable<BenchedMove> {
    private val moves = mutableListOf<BenchedMove>()

    override fun iterator() = moves.iterator()

    fun add(move: BenchedMove) {
        moves += move
    }
}
