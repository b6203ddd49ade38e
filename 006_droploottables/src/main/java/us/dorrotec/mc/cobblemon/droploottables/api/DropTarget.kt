package us.dorrotec.mc.cobblemon.droploottables.api

import net.minecraft.class_1799

/** Where drops go. */
fun interface DropTarget {
    /** Delivers what it can of the stack; returns what is left. */
    fun dropTo(stack: class_1799): class_1799
}
