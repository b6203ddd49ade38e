// Stand-in for Fabric Loader's API.
package net.fabricmc.loader.api

import net.fabricmc.loader.impl.FabricLoaderImpl
import java.nio.file.Path

/**
 * Offers only configDir, where Fabric Loader's interface has many more methods.
 */
interface FabricLoader {
    val configDir: Path

    companion object {
        @JvmStatic
        fun getInstance(): FabricLoader = FabricLoaderImpl
    }
}
