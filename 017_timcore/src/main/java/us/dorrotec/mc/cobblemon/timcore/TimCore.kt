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

    override fun onStart() {
        CobblemonEvents.BATTLE_VICTORY.subscribe(handler = TimCoreRegisterEventHandlers1(ExpAllHandler()))
        CobblemonEvents.POKEMON_CATCH_RATE.subscribe(handler = TimCoreRegisterEventHandlers2(PreventQuickBallSpam()))
        CobblemonEvents.THROWN_POKEBALL_HIT.subscribe(handler = TimCoreRegisterEventHandlers3(NoCatchOutsideOfBattleHandler()))
        CobblemonEvents.THROWN_POKEBALL_HIT.subscribe(handler = TimCoreRegisterEventHandlers4(PokeballHitReserved()))
        CobblemonEvents.LOOT_DROPPED.subscribe(handler = TimCoreRegisterEventHandlers5(NoDropsOutsideOfBattleHandler()))
        CobblemonEvents.BOBBER_SPAWN_POKEMON_PRE.subscribe(handler = TimCoreRegisterEventHandlers6(FishingWithoutATeamCanceller()))
        CobblemonEvents.EV_GAINED_EVENT_PRE.subscribe(handler = TimCoreRegisterEventHandlers9(DisableEvGain()))
        for (handler in listOf(TimCoreRegisterEventHandlers7(AttachBucket()), TimCoreRegisterEventHandlers8(AttachSpawnCause()))) {
            @Suppress("UNCHECKED_CAST")
            TimCoreEvents.ENTITY_DID_SPAWN.subscribe { if (it.entity is PokemonEntity) handler(it as EntityDidSpawnEvent<PokemonEntity>) }
        }
        SpawningInfluenceEvents.SPAWNABLE.subscribe(handler = TimCoreRegisterEventHandlers10(PreventSpawnsHandler()))
        SpawningInfluenceEvents.ACTION.subscribe(handler = TimCoreRegisterEventHandlers11(EntityDidSpawnHandler()))
        SpawnerManager.influences += SpawningInfluenceEvents
    }
}
