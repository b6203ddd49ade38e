/*
 * Turns each pasture Pokémon tick into item drops and delivers them to configured destinations.
 * handle builds a context from the event's collector and Pokémon entity, rolls the loot tables of
 * droppers whose cooldown is ready, and adds base form drops plus, in legacy mode, legacy drops.
 * It then shuffles the pool and passes each stack through the selected targets in order until the
 * stack is used up. Afterwards it calls advanceCooldown on every applicable dropper, and cleanup
 * may play a cry.
 */
package us.dorrotec.mc.cobblemon.pasturecollector.common.handlers

import com.cobblemon.mod.common.api.drop.ItemDropEntry
import com.cobblemon.mod.common.util.asIdentifierDefaultingNamespace

import net.minecraft.class_1799
import net.minecraft.class_2960
import net.minecraft.class_3218
import net.minecraft.class_7924

import us.dorrotec.mc.cobblemon.droploottables.DropLootTables
import us.dorrotec.mc.cobblemon.droploottables.api.DropHandler
import us.dorrotec.mc.cobblemon.droploottables.api.DropTarget
import us.dorrotec.mc.cobblemon.droploottables.droptarget.PlayerDropTarget
import us.dorrotec.mc.cobblemon.droploottables.droptarget.PlayerEnderChestDropTarget
import us.dorrotec.mc.cobblemon.droploottables.droptarget.PokemonEntityDropTarget
import us.dorrotec.mc.cobblemon.droploottables.droptarget.PokemonHeldItemDropTarget
import us.dorrotec.mc.cobblemon.droploottables.droptarget.PokemonHeldItemReplaceDropTarget
import us.dorrotec.mc.cobblemon.pasturecollector.common.PastureCollector
import us.dorrotec.mc.cobblemon.pasturecollector.common.dropper.PastureDropper
import us.dorrotec.mc.cobblemon.pasturecollector.common.droptarget.PastureCollectorStorageTarget
import us.dorrotec.mc.cobblemon.pasturecollector.common.droptarget.PastureCollectorWorldPositionTarget
import us.dorrotec.mc.cobblemon.pasturecollector.common.event.PasturePokemonTickedEvent

object PastureTickHandler :
    DropHandler<PastureDropper.Context, PastureDropper, PasturePokemonTickedEvent> {
    override val dropperTypeId: class_2960 = PastureCollector.DataKeys.DropperTypes.PASTURE

    /**
     * Each factory builds a target from the event; the player-based ones yield null when the
     * Pokémon has no owner player, so those targets are unavailable on that tick.
     */
    override val dropTargetTypes: MutableMap<class_2960, (PasturePokemonTickedEvent) -> DropTarget?> =
        mutableMapOf(
            PastureCollector.DataKeys.DropTargetTypes.PASTURE_COLLECTOR_STORAGE to { evt: PasturePokemonTickedEvent ->
                PastureCollectorStorageTarget(evt.collector)
            },

            PastureCollector.DataKeys.DropTargetTypes.PASTURE_COLLECTOR_WORLD_POSITION to { evt: PasturePokemonTickedEvent ->
                PastureCollectorWorldPositionTarget(evt.collector)
            },

            DropLootTables.DataKeys.DropTargetTypes.PLAYER_ENDER_STORAGE to { evt: PasturePokemonTickedEvent ->
                evt.pokemonEntity.pokemon.ownerPlayer?.let { PlayerEnderChestDropTarget(it) }
            },

            DropLootTables.DataKeys.DropTargetTypes.PLAYER_INVENTORY to { evt: PasturePokemonTickedEvent ->
                evt.pokemonEntity.pokemon.ownerPlayer?.let { PlayerDropTarget(it) }
            },

            DropLootTables.DataKeys.DropTargetTypes.POKEMON_WORLD_POSITION to { evt: PasturePokemonTickedEvent ->
                PokemonEntityDropTarget(evt.pokemonEntity)
            },

            DropLootTables.DataKeys.DropTargetTypes.POKEMON_HELD_ITEM to { evt: PasturePokemonTickedEvent ->
                PokemonHeldItemDropTarget(evt.pokemonEntity.pokemon)
            },

            DropLootTables.DataKeys.DropTargetTypes.POKEMON_HELD_ITEM_REPLACE to { evt: PasturePokemonTickedEvent ->
                PokemonHeldItemReplaceDropTarget(evt.pokemonEntity.pokemon)
            },
        )

    /**
     * Read once, when the object is first accessed, so later config changes are not picked up; an
     * entry without a namespace such as "foo" becomes pasturecollector:foo.
     */
    override val selectedDropTargetTypes: List<class_2960> =
        PastureCollector.config.pastureDropTargets.map {
            it.asIdentifierDefaultingNamespace("pasturecollector")
        }

    /**
     * Uses a hard cast, so a collector whose level is not a server level throws here, while
     * getLevel returns null in that case.
     */
    override fun getContext(evt: PasturePokemonTickedEvent) =
        PastureDropper.Context(evt.collector.method_10997() as class_3218, evt.pokemonEntity)

    override fun getLevel(evt: PasturePokemonTickedEvent): class_3218? = evt.collector.method_10997() as? class_3218

    override fun handle(evt: PasturePokemonTickedEvent) {
        if (!isRelevantEvent(evt)) return
        // With no target list the tick ends before any loot is rolled or any cooldown is advanced.
        val dropTargets = this.getDropTarget(evt) ?: return

        val ctx = getContext(evt)

        val applicableDroppers = getDroppers(ctx) ?: listOf()
        val readyDroppers = applicableDroppers.filter { it.isCooldownReady(ctx) }

        val drops = readyDroppers
            .flatMap { dropper ->
                val toDrop = dropper.lootTables
                    .flatMap { dropFromTable(it, ctx.toLootParams(), ctx.level) }

                // A dropper without its own target puts everything it rolled into the shared pool.
                if (dropper.dropTarget == null) {
                    return@flatMap toDrop
                }

                // A dropper with its own target delivers there first and adds what is left to the shared drops
                dropTargetTypes[dropper.dropTarget]?.invoke(evt)?.let { dt ->
                    toDrop.map { item ->
                        dt.dropTo(item)
                    }.filter { !it.method_7960() }
                } ?: toDrop
            }
            .toMutableList()

        // Base and legacy drops belong to no dropper, so they always go through the shared
        // targets.
        drops.addAll(processOtherDrops(evt))
        if (DropLootTables.config.legacyMode) {
            drops.addAll(processLegacyDrops(evt))
        }
        // Shuffling keeps any one source from always getting first claim on limited target space.
        drops.shuffle()

        drops.forEach { drop ->
            var toDrop = drop.method_7972()
            for (dropTarget in dropTargets) {
                toDrop = dropTarget.dropTo(toDrop)
                if (toDrop.method_7960()) break
            }
        }

        applicableDroppers.forEach { it.advanceCooldown(ctx) }
        cleanup(evt, drops)
    }

    override fun processOtherDrops(evt: PasturePokemonTickedEvent): List<class_1799> {
        if (!PastureCollector.config.baseCobblemonLootEnabled)
            return listOf()

        val ctx = getContext(evt)
        val droppers = getDroppers(ctx) ?: listOf()
        // Base drops are dropped only when droppers exist and none of them sets preserveBaseDrops;
        // with no droppers, the base drops apply.
        if (droppers.isNotEmpty() && droppers.all { !it.preserveBaseDrops })
            return listOf()

        return evt.pokemonEntity.form.drops.getDrops(pokemon = evt.pokemonEntity.pokemon).mapNotNull { drop ->
            if (drop is ItemDropEntry) {
                // Resolves the item id through the server registry; unknown ids are logged and
                // skipped.
                val item = getLevel(evt)?.method_30349()?.method_30530(class_7924.field_41197)?.method_10223(drop.item)
                if (item == null) {
                    PastureCollector.debugger.debug("Unable to drop item ${drop.item}", true)
                    return@mapNotNull null
                }

                // A quantity range, when present, gives a random count; otherwise the fixed
                // quantity is used.
                val count = drop.quantityRange?.random() ?: drop.quantity
                class_1799(item, count)
            } else {
                null
            }
        }
    }

    override fun processLegacyDrops(evt: PasturePokemonTickedEvent): List<class_1799> =
        if (!isRelevantEvent(evt))
            listOf()
        else
            getLegacyDrops(
                evt.pokemonEntity.pokemon.form,
                "collector",
                getContext(evt).toLootParams(),
                getLevel(evt)!!,
            )

    override fun cleanup(evt: PasturePokemonTickedEvent, drops: List<class_1799>) {
        if (!PastureCollector.config.playCryOnDrop) return

        // Checks the collected pool rather than what the targets accepted, so a cry can play even
        // when every stack was discarded.
        if (drops.all { it.method_7960() }) return
        evt.pokemonEntity.cry()
    }
}
