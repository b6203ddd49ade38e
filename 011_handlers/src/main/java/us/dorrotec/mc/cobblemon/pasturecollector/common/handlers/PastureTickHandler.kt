/*
 * Turns a ticked pasture Pokémon into item drops and routes them into storage targets. handle
 * resolves the target chain, rolls loot from droppers whose cooldowns are ready, adds base form
 * drops and, in legacy mode, legacy drops, then shuffles everything. Each stack is offered to the
 * targets in order until it is used up. Afterward the cooldown advances on every applicable
 * dropper, and cleanup may play a cry. dropTargetTypes turns target ids into targets built from
 * the event, for both the shared chain and per-dropper overrides.
 */
package us.dorrotec.mc.cobblemon.pasturecollector.common.handlers

import com.cobblemon.mod.common.api.drop.ItemDropEntry
import com.cobblemon.mod.common.util.asIdentifierDefaultingNamespace
import net.minecraft.core.registries.Registries
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.item.ItemStack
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

    override val dropperTypeId = PastureCollector.DataKeys.DropperTypes.PASTURE

    /**
     * Each factory builds its target from the event. The two player-based factories return null
     * when ownerPlayer is null, so that target is unavailable for this tick.
     */
    override val dropTargetTypes = mutableMapOf<ResourceLocation, (PasturePokemonTickedEvent) -> DropTarget?>(
        PastureCollector.DataKeys.DropTargetTypes.PASTURE_COLLECTOR_STORAGE to { evt: PasturePokemonTickedEvent -> PastureCollectorStorageTarget(evt.collector) },
        PastureCollector.DataKeys.DropTargetTypes.PASTURE_COLLECTOR_WORLD_POSITION to { evt: PasturePokemonTickedEvent -> PastureCollectorWorldPositionTarget(evt.collector) },
        DropLootTables.DataKeys.DropTargetTypes.PLAYER_ENDER_STORAGE to { evt: PasturePokemonTickedEvent ->
            evt.pokemonEntity.pokemon.ownerPlayer?.let {
                PlayerEnderChestDropTarget(it)
            }
        },
        DropLootTables.DataKeys.DropTargetTypes.PLAYER_INVENTORY to { evt: PasturePokemonTickedEvent ->
            evt.pokemonEntity.pokemon.ownerPlayer?.let {
                PlayerDropTarget(it)
            }
        },
        DropLootTables.DataKeys.DropTargetTypes.POKEMON_WORLD_POSITION to { evt: PasturePokemonTickedEvent ->
            PokemonEntityDropTarget(
                evt.pokemonEntity
            )
        },
        DropLootTables.DataKeys.DropTargetTypes.POKEMON_HELD_ITEM to { evt: PasturePokemonTickedEvent ->
            PokemonHeldItemDropTarget(
                evt.pokemonEntity.pokemon
            )
        },
        DropLootTables.DataKeys.DropTargetTypes.POKEMON_HELD_ITEM_REPLACE to { evt: PasturePokemonTickedEvent ->
            PokemonHeldItemReplaceDropTarget(evt.pokemonEntity.pokemon)
        },
    )

    /**
     * Builds the context used both to look up droppers and to build loot parameters.
     */
    override fun getContext(evt: PasturePokemonTickedEvent) =
        PastureDropper.Context(evt.collector.level as ServerLevel, evt.pokemonEntity)

    /**
     * Uses as?, so a level that is not a ServerLevel yields null instead of throwing.
     */
    override fun getLevel(evt: PasturePokemonTickedEvent): ServerLevel? {
        return evt.collector.level as? ServerLevel
    }

    /**
     * Computed once when the object is initialised. A bare entry such as "foo" becomes
     * pasturecollector:foo, and entries with a namespace keep it.
     */
    override val selectedDropTargetTypes = PastureCollector.config.pastureDropTargets
        .map { it.asIdentifierDefaultingNamespace(
            "pasturecollector"
        ) }

    override fun handle(evt: PasturePokemonTickedEvent) {
        if (!isRelevantEvent(evt)) return

        // Without targets the tick ends here, before any dropper's cooldown is advanced.
        val dropTargets = getDropTarget(evt) ?: return
        val context = getContext(evt)
        // The full list is kept because cooldowns advance on all applicable droppers, not only the
        // ready ones.
        val applicableDroppers = getDroppers(context) ?: emptyList()
        val readyDroppers = applicableDroppers.filter { it.isCooldownReady(context) }

        val drops = readyDroppers.flatMap { dropper ->
            val toDrop = dropper.lootTables.flatMap { tableId ->
                dropFromTable(tableId, context.toLootParams(), context.level)
            }
            // A dropper with its own target sends its loot there first; the rest goes to the shared targets
            dropper.dropTarget?.let { overridingDropTargetId ->
                dropTargetTypes[overridingDropTargetId]?.invoke(evt)?.let { target ->
                    toDrop.map { target.dropTo(it) }.filter { !it.isEmpty }
                } ?: toDrop
            } ?: toDrop
        }.toMutableList()

        drops.addAll(processOtherDrops(evt))
        if (DropLootTables.config.legacyMode) {
            drops.addAll(processLegacyDrops(evt))
        }
        // Shuffling varies which source's stacks get first claim on limited target space.
        drops.shuffle()

        for (drop in drops) {
            // The remainder returned by one target is offered to the next. Whatever is left after
            // the last target is not used further.
            var toDrop = drop.copy()
            for (dropTarget in dropTargets) {
                toDrop = dropTarget.dropTo(toDrop)
                if (toDrop.isEmpty) break
            }
        }

        applicableDroppers.forEach { it.advanceCooldown(context) }

        // Receives the collected list, which only holds what was left after any per-dropper
        // override targets.
        cleanup(evt, drops, readyDroppers)
    }

    override fun processOtherDrops(evt: PasturePokemonTickedEvent): List<ItemStack> {
        if (!PastureCollector.config.baseCobblemonLootEnabled) return emptyList()

        val ctx = getContext(evt)
        val droppers = getDroppers(ctx) ?: emptyList()
        // With no applicable droppers, base drops are always included. With droppers, they are
        // kept only if at least one sets preserveBaseDrops.
        if (droppers.isNotEmpty() && !droppers.any { it.preserveBaseDrops }) return emptyList()


        return evt.pokemonEntity.form.drops.getDrops(
            pokemon = evt.pokemonEntity.pokemon
        ).mapNotNull { drop ->
            if (drop is ItemDropEntry) {
                // Drop entries that are not ItemDropEntry, and items missing from the registry,
                // produce nothing.
                val item = getLevel(evt)
                    ?.registryAccess()
                    ?.registryOrThrow(Registries.ITEM)?.get(drop.item)

                if (item == null) {
                    PastureCollector.debugger.debug("Unable to drop item ${drop.item}", true)
                    return@mapNotNull null
                }
                // Uses a random count from quantityRange when it is set, otherwise the fixed
                // quantity.
                return@mapNotNull ItemStack(
                    item,
                    drop.quantityRange?.random() ?: drop.quantity
                )
            }

            return@mapNotNull null
        }
    }

    override fun processLegacyDrops(evt: PasturePokemonTickedEvent): List<ItemStack> {
        if (!isRelevantEvent(evt)) return emptyList()
        val form = evt.pokemonEntity.pokemon.form
        val params = getContext(evt).toLootParams()
        // The loot lookup requires a ServerLevel here; unlike getLevel's callers elsewhere, there
        // is no null fallback.
        val level = getLevel(evt)!!

        return getLegacyDrops(form, "collector", params, level)
    }

    override fun cleanup(evt: PasturePokemonTickedEvent, drops: List<ItemStack>, droppers: List<PastureDropper>) {
        if (!PastureCollector.config.playCryOnDrop) return
        // No cry when the list is empty or every stack is empty. One non-empty stack is enough to
        // trigger it.
        if (drops.all { it.isEmpty }) return
        evt.pokemonEntity.cry()
    }
}
