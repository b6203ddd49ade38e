package us.dorrotec.mc.cobblemon.pasturecollector.common.client.menu

import net.minecraft.class_1661
import net.minecraft.class_2561
import net.minecraft.class_465
import us.dorrotec.mc.cobblemon.pasturecollector.common.inventory.PastureCollectorMenu

/** The collector's menu on the client. */
class PastureCollectorBlockScreen(menu: PastureCollectorMenu, inventory: class_1661, title: class_2561) :
    class_465<PastureCollectorMenu>(menu, inventory, title)
