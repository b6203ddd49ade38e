// Stand-in for the game's loot tables (pools of item entries with counts and conditions, rolled for real),
// loot conditions, loot parameters and the loot manager, which reads `data/<namespace>/loot_table/...json`.
package net.minecraft

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.mojang.serialization.Codec
import com.mojang.serialization.MapCodec
import it.unimi.dsi.fastutil.objects.ObjectArrayList
import java.util.function.Predicate
import kotlin.random.Random

class class_169<T>(val id: class_2960)

object class_181 {
    @JvmField
    val field_24424 = class_169<class_243>(class_2960("minecraft", "origin"))
}

class class_8567(val world: class_3218, val parameters: Map<out class_169<*>, Any>, val dynamicDrops: Map<class_2960, Any>, val luck: Float)

class class_47(private val params: class_8567, val random: Random = Random.Default) {
    @Suppress("UNCHECKED_CAST")
    fun <T> method_296(parameter: class_169<T>): T? = (params.parameters as Map<*, *>)[parameter] as T?

    fun <T> method_35508(parameter: class_169<T>): T = method_296(parameter) ?: throw NoSuchElementException("No parameter ${parameter.id}")
}

interface class_5341 : Predicate<class_47> {
    fun method_29325(): class_5342

    companion object {
        /** A condition: the registered loot condition type named by `condition`, read by that type's codec. */
        val CODEC: Codec<class_5341> = class_7923.field_41135.byNameCodec().dispatch("condition", { it.method_29325() }, { it.codec })
    }
}

class class_5342(val codec: MapCodec<out class_5341>)

class class_52(private val pools: List<JsonObject>) {
    /** Rolls each pool whose conditions pass: each roll picks one entry whose conditions pass, by weight. */
    fun method_51878(params: class_8567): ObjectArrayList<class_1799> {
        val context = class_47(params)
        val loot = ObjectArrayList<class_1799>()
        for (pool in pools.filter { passes(it, context) }) {
            repeat(number(pool["rolls"], context)) {
                val entries = pool.getAsJsonArray("entries").map { it.asJsonObject }.filter { passes(it, context) }
                var pick = context.random.nextInt(entries.sumOf { it["weight"]?.asInt ?: 1 }.coerceAtLeast(1))
                val entry = entries.firstOrNull { e -> (e["weight"]?.asInt ?: 1).let { pick -= it; pick < 0 } } ?: return@repeat
                val item = class_7923.field_41178.method_10223(class_2960.method_60654(entry["name"].asString)) ?: return@repeat
                val count = entry.getAsJsonArray("functions")?.map { it.asJsonObject }?.lastOrNull { it["function"].asString.endsWith("set_count") }
                loot += class_1799(item, count?.let { number(it["count"], context) } ?: 1)
            }
        }
        return loot
    }

    private fun passes(json: JsonObject, context: class_47) =
        json.getAsJsonArray("conditions")?.all { class_5341.CODEC.parse(it).getOrThrow().test(context) } ?: true

    private fun number(json: JsonElement?, context: class_47): Int = when {
        json == null -> 1
        json.isJsonPrimitive -> json.asInt
        else -> context.random.nextInt(json.asJsonObject["min"].asInt, json.asJsonObject["max"].asInt + 1)
    }
}

class class_60 {
    private var tables = mapOf<class_2960, class_52>()

    fun method_14491(manager: class_3300) {
        tables = manager.method_14488("loot_table") { it.path.endsWith(".json") }.map { (id, resource) ->
            class_2960(id.namespace, id.path.removePrefix("loot_table/").removeSuffix(".json")) to
                class_52(resource.method_43039().use { JsonParser.parseReader(it) }.asJsonObject.getAsJsonArray("pools")?.map { it.asJsonObject } ?: emptyList())
        }.toMap()
    }

    /** The table of the id; an unknown id gives an empty table. */
    fun getLootTable(id: class_2960) = tables[id] ?: class_52(emptyList())
}
