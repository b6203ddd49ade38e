/*
 * Runs the droploottables mod. At start it makes sure the loot condition types are registered,
 * then hooks a server data reload listener. That listener rebuilds the dropper list from the JSON
 * files under droppers. Each file's type id picks a class from dropperTypes, and Gson fills that
 * class from the whole object, reading ids from strings. dropperTypes therefore has to be filled
 * before a reload, or every file is skipped.
 */
package us.dorrotec.mc.cobblemon.droploottables

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonParser
import net.fabricmc.fabric.api.resource.ResourceManagerHelper
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener
import net.minecraft.class_2960
import net.minecraft.class_3264
import net.minecraft.class_3300
import us.dorrotec.mc.cobblemon.droploottables.api.Dropper
import us.dorrotec.mc.cobblemon.droploottables.lootconditions.LootConditions
import us.dorrotec.mc.cobblemon.timcore.TimCoreMod

object DropLootTables : TimCoreMod<DropLootTables.DropLootTablesConfig>("droploottables", DropLootTablesConfig::class.java) {
    class DropLootTablesConfig : Config() {
        /** Also drop the loot table named for the Pokémon's form (see DropHandler.getLegacyDrops). */
        var legacyMode = false
    }

    /**
     * Ids in this mod's namespace that a dropper's dropTarget can name.
     */
    object DataKeys {
        object DropTargetTypes {
            val PLAYER_ENDER_STORAGE = modResource("player_ender_storage")
            val PLAYER_INVENTORY = modResource("player_inventory")
            val POKEMON_WORLD_POSITION = modResource("pokemon_world_position")
            val POKEMON_HELD_ITEM = modResource("pokemon_held_item")
            val POKEMON_HELD_ITEM_REPLACE = modResource("pokemon_held_item_replace")
        }
    }

    /** The dropper class of each dropper type, which a dropper's `type` names. */
    val dropperTypes = mutableMapOf<class_2960, Class<out Dropper>>()

    /** The droppers read from the JSON files in `data/<namespace>/droppers`. */
    var droppers = listOf<Dropper>()
        /**
         * Only the reload listener sets it, and each reload swaps in a whole list that was built
         * first.
         */
        private set

    fun modResource(path: String) = class_2960(modId, path)

    override fun onStart() {
        // Reading a property loads the LootConditions object, whose initializer registers the
        // condition types before any loot table can name them.
        LootConditions.POKEMON_TYPE
        // Ids in dropper JSON are plain strings such as "droploottables:player_inventory", parsed
        // with method_60654.
        val gson = GsonBuilder().registerTypeAdapter(class_2960::class.java, JsonDeserializer { json, _, _ -> class_2960.method_60654(json.asString) }).create()
        ResourceManagerHelper.get(class_3264.field_14190).registerReloadListener(object : SimpleSynchronousResourceReloadListener {
            override fun getFabricId() = modResource("droppers")

            override fun method_14491(manager: class_3300) {
                // Only paths ending in .json are read; the previous list is replaced, not merged.
                droppers = manager.method_14488("droppers") { it.path.endsWith(".json") }.values.mapNotNull { resource ->
                    val json = resource.method_43039().use { JsonParser.parseReader(it) }
                    // A file whose type has no class in dropperTypes yields null and is dropped by
                    // mapNotNull.
                    dropperTypes[class_2960.method_60654(json.asJsonObject["type"].asString)]?.let { gson.fromJson(json, it) }
                }
            }
        })
    }
}
