/*
 * Registers one TmItem in class_7923.field_41178 the first time this object is touched.
 * TimsTmsMod.onInitialize touches it, and the item's id comes from modIdentifier("tm").
 */
package us.dorrotec.mc.cobblemon.timstms.items

import net.minecraft.class_1792
import net.minecraft.class_1814
import net.minecraft.class_2378
import net.minecraft.class_7923

import us.dorrotec.mc.cobblemon.timstms.TimsTmsMod

object TimsTmsItems {
    val TM_ITEM: TmItem = class_2378.method_10230(
        class_7923.field_41178,
        TimsTmsMod.modIdentifier("tm"),
        TmItem(class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8907))
    )
}
