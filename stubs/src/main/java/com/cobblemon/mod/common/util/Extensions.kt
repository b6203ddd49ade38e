// Stand-in for the Pokémon mod's extension functions on positions and ids.
package com.cobblemon.mod.common.util

import net.minecraft.class_2338
import net.minecraft.class_243
import net.minecraft.class_2960

fun class_2338.toVec3d() = class_243(x.toDouble(), y.toDouble(), z.toDouble())

/** The id the string names, in the given namespace when it names none. */
fun String.asIdentifierDefaultingNamespace(namespace: String) = if (':' in this) class_2960.method_60654(this) else class_2960(namespace, this)
