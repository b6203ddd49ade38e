// The game's server world under the name parts 011, 014 and 016 use.
package net.minecraft.server.level

typealias ServerLevel = net.minecraft.class_3218
