/*
 * Declares TimCore's config flags and, on start, subscribes one handler per rule to Cobblemon
 * events and to TimCore's own spawn events. Handlers are subscribed whatever the config, and those
 * tied to a setting read it when an event arrives. SpawningInfluenceEvents is added to the
 * spawner's influences last, after its two events already have subscribers.
 */
package us.dorrotec.mc.cobblemon.timcore

import com.cobblemon.mod.common.api.events.CobblemonEvents
import com.cobblemon.mod.common.api.spawning.SpawnerManager
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import us.dorrotec.mc.cobblemon.timcore.event.EntityDidSpawnEvent
import us.dorrotec.mc.cobblemon.timcore.event.SpawningInfluenceEvents
import us.dorrotec.mc.cobblemon.timcore.handler.AttachBucket
import us.dorrotec.mc.cobblemon.timcore.handler.AttachSpawnCause
import us.dorrotec.mc.cobblemon.timcore.handler.DisableEvGain
import us.dorrotec.mc.cobblemon.timcore.handler.EntityDidSpawnHandler
import us.dorrotec.mc.cobblemon.timcore.handler.ExpAllHandler
import us.dorrotec.mc.cobblemon.timcore.handler.FishingWithoutATeamCanceller
import us.dorrotec.mc.cobblemon.timcore.handler.NoCatchOutsideOfBattleHandler
import us.dorrotec.mc.cobblemon.timcore.handler.NoDropsOutsideOfBattleHandler
import us.dorrotec.mc.cobblemon.timcore.handler.PokeballHitReserved
import us.dorrotec.mc.cobblemon.timcore.handler.PreventQuickBallSpam
import us.dorrotec.mc.cobblemon.timcore.handler.PreventSpawnsHandler

/** The shared core: its optional rules, each off by default, switched by its config `config/timcore.json`. */
object TimCore : TimCoreMod<TimCore.TimCoreConfig>("timcore", TimCoreConfig::class.java) {
    class TimCoreConfig : Config() {
        var expAll = false
        var preventQuickBallSpam = false
        var noCatchOutsideOfBattle = false
        var pokeballHitReserved = false
        var noDropsOutsideOfBattle = false
        var cancelFishingWithoutATeam = false
        var disableEvGain = false

        /** Pokémon properties, such as `magikarp shiny`; a spawn matching one is refused. */
        var preventSpawns = listOf<String>()
    }

    /**
     * Runs only once. TimCoreMod.start sets started before calling TimCore.start, so TimCore's own
     * nested call returns at once, and later calls from other mods find it already started.
     */
    override fun onStart() {
        CobblemonEvents.BATTLE_VICTORY.subscribe(handler = ExpAllListener(ExpAllHandler()))
        CobblemonEvents.POKEMON_CATCH_RATE.subscribe(handler = PreventQuickBallSpamListener(PreventQuickBallSpam()))
        // Both this rule and the next listen to THROWN_POKEBALL_HIT, and either one can cancel the
        // hit.
        CobblemonEvents.THROWN_POKEBALL_HIT.subscribe(handler = NoCatchOutsideOfBattleListener(NoCatchOutsideOfBattleHandler()))
        CobblemonEvents.THROWN_POKEBALL_HIT.subscribe(handler = PokeballHitReservedListener(PokeballHitReserved()))
        CobblemonEvents.LOOT_DROPPED.subscribe(handler = NoDropsOutsideOfBattleListener(NoDropsOutsideOfBattleHandler()))
        CobblemonEvents.BOBBER_SPAWN_POKEMON_PRE.subscribe(handler = FishingWithoutATeamListener(FishingWithoutATeamCanceller()))
        CobblemonEvents.EV_GAINED_EVENT_PRE.subscribe(handler = DisableEvGainListener(DisableEvGain()))
        // Both spawn recorders share the same filter, so only PokemonEntity spawns reach them, and
        // the is-check is what makes the unchecked cast hold.
        for (handler in listOf(AttachBucketListener(AttachBucket()), AttachSpawnCauseListener(AttachSpawnCause()))) {
            @Suppress("UNCHECKED_CAST")
            TimCoreEvents.ENTITY_DID_SPAWN.subscribe { if (it.entity is PokemonEntity) handler(it as EntityDidSpawnEvent<PokemonEntity>) }
        }
        SpawningInfluenceEvents.SPAWNABLE.subscribe(handler = PreventSpawnsListener(PreventSpawnsHandler()))
        // ACTION events feed EntityDidSpawnHandler, whose influence fires ENTITY_DID_SPAWN, the
        // event the two recorders above listen to.
        SpawningInfluenceEvents.ACTION.subscribe(handler = EntityDidSpawnListener(EntityDidSpawnHandler()))
        SpawnerManager.influences += SpawningInfluenceEvents
    }
}
