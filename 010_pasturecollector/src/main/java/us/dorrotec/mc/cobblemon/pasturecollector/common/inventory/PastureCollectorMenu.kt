/*
 * Builds a container menu whose slot list is four collector slots, then 27 player inventory slots,
 * then 9 hotbar slots, so indices 0–3, 4–30 and 31–39. The init block fixes that order, and
 * shift-click uses index 4 as the boundary between collector and player slots. Click handling
 * tells collector slots apart by comparing a slot's inventory with `container`.
 */
package us.dorrotec.mc.cobblemon.pasturecollector.common.inventory

import net.minecraft.class_1263
import net.minecraft.class_1277
import net.minecraft.class_1657
import net.minecraft.class_1661
import net.minecraft.class_1703
import net.minecraft.class_1713
import net.minecraft.class_1735
import net.minecraft.class_1799

import us.dorrotec.mc.cobblemon.pasturecollector.common.PastureCollector
import us.dorrotec.mc.cobblemon.pasturecollector.common.blocks.entities.PastureCollectorBlockEntity

class PastureCollectorMenu(syncId: Int, playerInventory: class_1661, val container: class_1263) : class_1703(
    PastureCollector.Registries.Menu.PASTURE_COLLECTOR_MENU, syncId
) {
    /**
     * A plain four-slot container matches the four collector slots, but it fails the block-entity
     * check in shift-click.
     */
    constructor(syncId: Int, playerInventory: class_1661) : this(syncId, playerInventory, class_1277(4))

    init {
        container.method_5435(playerInventory.field_7546);
        // Adding the collector slots first keeps them at indices 0–3, which the shift-click ranges
        // assume.
        addBlockInventory()
        addPlayerInventory(playerInventory);
        addPlayerHotbar(playerInventory);
    }

    // Shift-click moves a stack out of a collector slot into the player inventory
    override fun method_7601(player: class_1657, slotIndex: Int): class_1799 {
        var itemStack: class_1799 = class_1799.field_8037
        val slot: class_1735 = field_7761[slotIndex]
        if (!slot.method_7681()) return itemStack
        // Only slots backed by a collector block entity go on; player slots return empty here,
        // which ends the shift-click.
        if (slot.field_7871 !is PastureCollectorBlockEntity) return itemStack
        itemStack = slot.method_7677().method_7972();
        // Index 4 is the first player slot, so a stack from a collector slot merges into index 4
        // up to the end of the list.
        if (slotIndex >= 4) {
            if (!method_7616(slot.method_7677(), 0, 3, true)) return class_1799.field_8037
        } else {
            if (!method_7616(slot.method_7677(), 4, field_7761.size, true)) return class_1799.field_8037
        }

        // A fully merged source is cleared, and a partly merged one keeps its remainder and is
        // flagged as changed; the copy taken before merging is what gets returned.
        if (slot.method_7677().method_7960()) {
            slot.method_53512(class_1799.field_8037)
        } else {
            slot.method_7668()
        }
        return itemStack;
    }

    override fun method_7597(player: class_1657): Boolean {
        return container.method_5443(player);
    }

    private fun addPlayerInventory(playerInventory: class_1661) {
        for (row in 0..2) {
            for (column in 0..8) {
                // The inventory index skips the 9 hotbar entries: row 1, column 2 gives 2 + 9 + 9
                // = 20, placed at x 44, y 66.
                method_7621(
                    class_1735(
                        playerInventory, column + (row * 9) + 9, 8 + (column * 18), 48 + (row * 18)
                    )
                );
            }
        }
    }

    private fun addPlayerHotbar(playerInventory: class_1661) {
        for (column in 0..8) {
            // Hotbar entries use inventory indices 0–8 on a row at y 106, below the main rows at y
            // 48, 66 and 84.
            method_7621(class_1735(playerInventory, column, 8 + (column * 18), 106));
        }
    }

    private fun addBlockInventory() {
        for (slot in 0..3) {
            // Four slots 18 pixels apart, at x 53, 71, 89 and 107.
            method_7621(class_1735(this.container, slot, 53 + (slot * 18), 18));
        }
    }

    override fun method_7615(slot: class_1735): Boolean {
        // Only slots backed by the player inventory pass; collector slots are refused.
        return slot.field_7871 is class_1661;
    }

    override fun method_7593(index: Int, button: Int, clickType: class_1713, player: class_1657) {
        // A negative index names no slot, so it skips the slot lookup and goes straight to the
        // base handling.
        if (index < 0) {
            super.method_7593(index, button, clickType, player)
            return
        }

        val slot: class_1735 = method_7611(index);
        val allowed = listOf(class_1713.field_7790, class_1713.field_7793);

        // Ignore these clicks on collector slots while the cursor holds an item
        if (allowed.contains(clickType)) {
            if (slot.field_7871 == container && !method_34255().method_7960()) return
        }

        super.method_7593(index, button, clickType, player)
    }

}
