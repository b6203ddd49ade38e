// The game's registries under the names parts 011, 014 and 016 use.
package net.minecraft.core

typealias Registry<T> = net.minecraft.class_2378<T>
typealias MappedRegistry<T> = net.minecraft.class_2378<T>
