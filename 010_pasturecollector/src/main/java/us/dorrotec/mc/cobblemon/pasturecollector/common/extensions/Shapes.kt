package us.dorrotec.mc.cobblemon.pasturecollector.common.extensions

import net.minecraft.class_259

/** A box given in sixteenths of a block. */
fun box16(x1: Int, y1: Int, z1: Int, x2: Int, y2: Int, z2: Int) =
    class_259.method_1081(x1 / 16.0, y1 / 16.0, z1 / 16.0, x2 / 16.0, y2 / 16.0, z2 / 16.0)
