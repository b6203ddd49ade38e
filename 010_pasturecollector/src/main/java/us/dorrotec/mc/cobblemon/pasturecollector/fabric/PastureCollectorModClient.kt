/*
 * Client setup that puts the collector block on a render layer and binds the collector menu type
 * to a screen factory. When that menu opens on the client, it shows a PastureCollectorBlockScreen
 * built from the handler, player inventory and title.
 */
package us.dorrotec.mc.cobblemon.pasturecollector.fabric

import net.fabricmc.api.ClientModInitializer
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap
import net.minecraft.class_1921
import net.minecraft.class_3929

import us.dorrotec.mc.cobblemon.pasturecollector.common.PastureCollector
import us.dorrotec.mc.cobblemon.pasturecollector.common.client.menu.PastureCollectorBlockScreen

object PastureCollectorModClient : ClientModInitializer {
    override fun onInitializeClient() {
        BlockRenderLayerMap.INSTANCE.putBlocks(
            class_1921.method_23581(), PastureCollector.Registries.Block.PASTURE_COLLECTOR.block
        )
        class_3929.method_17542(
            PastureCollector.Registries.Menu.PASTURE_COLLECTOR_MENU
        ) { handler, playerInventory, title ->
            PastureCollectorBlockScreen(handler, playerInventory, title)
        }
    }
}
