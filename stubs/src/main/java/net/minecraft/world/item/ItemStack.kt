// The game's item stack under the name part 011 uses.
package net.minecraft.world.item

typealias ItemStack = net.minecraft.class_1799
