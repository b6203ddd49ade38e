// Stand-in for Brigadier's literal builder, which here is also the command tree's node.
package com.mojang.brigadier.builder

import com.mojang.brigadier.Command
import java.util.function.Predicate

class LiteralArgumentBuilder<S>(val literal: String) {
    val children = LinkedHashMap<String, LiteralArgumentBuilder<S>>()
    var requirement: Predicate<S> = Predicate { true }
        private set
    var command: Command<S>? = null
        private set

    fun requires(requirement: Predicate<S>) = apply { this.requirement = requirement }
    fun executes(command: Command<S>) = apply { this.command = command }
    /**
     * A repeated literal replaces the earlier child here, while Brigadier merges it into the
     * existing node.
     */
    fun then(child: LiteralArgumentBuilder<S>) = apply { children[child.literal] = child }

    companion object {
        @JvmStatic
        fun <S> literal(name: String) = LiteralArgumentBuilder<S>(name)
    }
}
