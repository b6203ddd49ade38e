// Stand-in for Fabric API's block render-layer map: the layer each block is drawn in.
package net.fabricmc.fabric.api.blockrenderlayer.v1

import net.minecraft.class_1921
import net.minecraft.class_2248

class BlockRenderLayerMap {
    val layers = mutableMapOf<class_2248, class_1921>()

    fun putBlocks(layer: class_1921, vararg blocks: class_2248) = blocks.forEach { layers[it] = layer }

    companion object {
        @JvmField
        val INSTANCE = BlockRenderLayerMap()
    }
}
