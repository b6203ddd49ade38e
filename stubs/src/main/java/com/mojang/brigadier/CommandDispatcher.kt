// Stand-in for Brigadier's dispatcher: parses a typed command word by word through the registered literals,
// checks each node's requirement and runs the last node's command.
package com.mojang.brigadier

import com.mojang.brigadier.builder.LiteralArgumentBuilder
import com.mojang.brigadier.context.CommandContext
import com.mojang.brigadier.exceptions.CommandSyntaxException

fun interface Command<S> {
    fun run(context: CommandContext<S>): Int
}

class CommandDispatcher<S> {
    private val root = LiteralArgumentBuilder<S>("")

    fun register(command: LiteralArgumentBuilder<S>): LiteralArgumentBuilder<S> = command.also { root.then(it) }

    fun execute(input: String, source: S): Int {
        var node = root
        for (word in input.trim().split(Regex("\\s+"))) {
            node = node.children[word]?.takeIf { it.requirement.test(source) }
                ?: throw CommandSyntaxException("Unknown or incomplete command: $input")
        }
        val command = node.command ?: throw CommandSyntaxException("Unknown or incomplete command: $input")
        return command.run(CommandContext(source, input))
    }
}
