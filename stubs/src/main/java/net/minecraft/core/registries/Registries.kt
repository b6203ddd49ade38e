// The game's registry keys under the name part 011 uses.
package net.minecraft.core.registries

typealias Registries = net.minecraft.class_7924
