package us.dorrotec.mc.cobblemon.droploottables.api

import com.cobblemon.mod.common.pokemon.FormData
import net.minecraft.class_1799
import net.minecraft.class_2960
import net.minecraft.class_3218
import net.minecraft.class_8567
import us.dorrotec.mc.cobblemon.droploottables.DropLootTables

/** The data that says which loot tables drop for a dropper type, and how often. */
open class Dropper {
    var type: class_2960? = null
    var lootTables = listOf<class_2960>()
    var dropTarget: class_2960? = null
    var preserveBaseDrops = false

    /** Ticks to wait after a drop. */
    var cooldown = 0

    @Transient
    private val remaining = mutableMapOf<Any, Int>()

    /** What a dropper drops for. */
    interface Context {
        /** What the cooldown is counted for. */
        val cooldownKey: Any

        fun toLootParams(): class_8567
    }

    fun isCooldownReady(context: Context) = (remaining[context.cooldownKey] ?: 0) <= 0

    fun advanceCooldown(context: Context) {
        remaining[context.cooldownKey] = if (isCooldownReady(context)) cooldown else remaining.getValue(context.cooldownKey) - 1
    }
}

/** Turns an event into drops: the droppers of its type roll their loot tables into the selected drop targets. */
interface DropHandler<C : Dropper.Context, D : Dropper, E> {
    val dropperTypeId: class_2960
    val dropTargetTypes: MutableMap<class_2960, (E) -> DropTarget?>
    val selectedDropTargetTypes: List<class_2960>

    fun getContext(evt: E): C

    fun getLevel(evt: E): class_3218?

    fun handle(evt: E)

    fun isRelevantEvent(evt: E) = true

    /** The selected drop target types made for the event, or null when none can be made. */
    fun getDropTarget(evt: E): List<DropTarget>? = selectedDropTargetTypes.mapNotNull { dropTargetTypes[it]?.invoke(evt) }.ifEmpty { null }

    @Suppress("UNCHECKED_CAST")
    fun getDroppers(context: C): List<D>? = DropLootTables.droppers.filter { it.type == dropperTypeId } as List<D>

    fun dropFromTable(tableId: class_2960, params: class_8567, level: class_3218): List<class_1799> =
        level.method_8503().method_3857().getLootTable(tableId).method_51878(params)

    fun processOtherDrops(evt: E): List<class_1799> = emptyList()

    fun processLegacyDrops(evt: E): List<class_1799> = emptyList()

    /** In legacy mode, the loot of the table `droploottables:<kind>/<species>/<form>`. */
    fun getLegacyDrops(form: FormData, kind: String, params: class_8567, level: class_3218): List<class_1799> =
        if (!DropLootTables.config.legacyMode) emptyList()
        else dropFromTable(DropLootTables.modResource("$kind/${form.species.name.lowercase()}/${form.name.lowercase()}"), params, level)

    fun cleanup(evt: E, drops: List<class_1799>) {}

    fun cleanup(evt: E, drops: List<class_1799>, droppers: List<D>) = cleanup(evt, drops)
}
