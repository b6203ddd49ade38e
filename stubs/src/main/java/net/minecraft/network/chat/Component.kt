// The game's text components under the names parts 011, 014 and 016 use.
package net.minecraft.network.chat

typealias Component = net.minecraft.class_2561
typealias MutableComponent = net.minecraft.class_5250
