// Stand-in for the game's command sources (permission level, feedback) and command manager.
package net.minecraft

import com.mojang.brigadier.builder.LiteralArgumentBuilder
import java.util.function.Supplier

class class_2168(private val name: String, private val permissionLevel: Int, private val output: (class_2561) -> Unit) {
    fun method_9259(level: Int) = permissionLevel >= level

    fun method_9223(): class_2561 = class_2561.method_43470(name)

    /**
     * broadcastToOps is ignored, unlike the game, which also tells other operators.
     */
    fun method_9226(feedback: Supplier<class_2561>, broadcastToOps: Boolean) = output(feedback.get())
}

object class_2170 {
    @JvmStatic
    fun method_9247(literal: String) = LiteralArgumentBuilder.literal<class_2168>(literal)
}
