// The game's identifiers and registry keys under the names parts 011, 014 and 016 use.
package net.minecraft.resources

typealias ResourceLocation = net.minecraft.class_2960
typealias ResourceKey<T> = net.minecraft.class_5321<T>
