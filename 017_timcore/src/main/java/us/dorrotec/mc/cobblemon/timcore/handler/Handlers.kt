package us.dorrotec.mc.cobblemon.timcore.handler

import com.cobblemon.mod.common.Cobblemon
import com.cobblemon.mod.common.api.events.battles.BattleVictoryEvent
import com.cobblemon.mod.common.api.events.drops.LootDroppedEvent
import com.cobblemon.mod.common.api.events.fishing.BobberSpawnPokemonEvent
import com.cobblemon.mod.common.api.events.pokeball.PokemonCatchRateEvent
import com.cobblemon.mod.common.api.events.pokeball.ThrownPokeballHitEvent
import com.cobblemon.mod.common.api.events.pokemon.EvGainedEvent
import com.cobblemon.mod.common.api.battles.model.BattleRegistry
import com.cobblemon.mod.common.api.pokeball.PokeBalls
import com.cobblemon.mod.common.api.pokemon.PokemonProperties
import com.cobblemon.mod.common.api.pokemon.experience.SidemodExperienceSource
import com.cobblemon.mod.common.api.spawning.detail.PokemonSpawnDetail
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import net.minecraft.class_1657
import us.dorrotec.mc.cobblemon.timcore.TimCore
import us.dorrotec.mc.cobblemon.timcore.event.EntityDidSpawnEvent
import us.dorrotec.mc.cobblemon.timcore.event.SpawningInfluenceEvents
import us.dorrotec.mc.cobblemon.timcore.influence.EntityDidSpawn

/** On a won battle, the winners' Pokémon that faced no opponent get the experience of each defeated one too. */
class ExpAllHandler {
    fun handle(event: BattleVictoryEvent) {
        if (!TimCore.config.expAll) return
        val opponents = event.losers.flatMap { it.pokemonList }
        for (battlePokemon in event.winners.flatMap { it.pokemonList }.filter { it.facedOpponents.isEmpty() }) {
            val experience = opponents.sumOf { Cobblemon.experienceCalculator.calculate(battlePokemon, it, 1.0) }
            battlePokemon.originalPokemon.addExperience(SidemodExperienceSource(TimCore.modId), experience)
        }
    }
}

/** A Quick Ball thrown at a Pokémon that isn't at the start of a battle gets no Quick Ball bonus. */
class PreventQuickBallSpam {
    fun handle(event: PokemonCatchRateEvent) {
        if (!TimCore.config.preventQuickBallSpam || event.pokeBallEntity.pokeBall.name != PokeBalls.QUICK_BALL.name) return
        val turn = event.pokemonEntity.battleId?.let { BattleRegistry.getBattle(it) }?.turn
        if (turn != 1) event.catchRate /= PokeBalls.QUICK_BALL.catchRateModifier
    }
}

/** A ball that hits a Pokémon not in battle is cancelled. */
class NoCatchOutsideOfBattleHandler {
    fun handle(event: ThrownPokeballHitEvent) {
        if (TimCore.config.noCatchOutsideOfBattle && !event.pokemon.isBattling) event.cancel()
    }
}

/** A ball that hits a Pokémon whose spawn was caused by another player is cancelled. */
class PokeballHitReserved {
    fun handle(event: ThrownPokeballHitEvent) {
        val data = event.pokemon.pokemon.persistentData
        if (!TimCore.config.pokeballHitReserved || !data.method_10545(AttachSpawnCause.KEY)) return
        if (data.method_10558(AttachSpawnCause.KEY) != event.pokeBall.owner?.method_5667()?.toString()) event.cancel()
    }
}

/** A Pokémon that dies outside battle drops nothing. */
class NoDropsOutsideOfBattleHandler {
    fun handle(event: LootDroppedEvent) {
        val entity = event.entity
        if (TimCore.config.noDropsOutsideOfBattle && entity is PokemonEntity && !entity.isBattling) event.cancel()
    }
}

/** No Pokémon bites for a player with no Pokémon able to battle. */
class FishingWithoutATeamCanceller {
    fun handle(event: BobberSpawnPokemonEvent.Pre) {
        val player = event.bobber.playerOwner ?: return
        if (TimCore.config.cancelFishingWithoutATeam && Cobblemon.storage.getParty(player).all { it.isFainted() }) event.cancel()
    }
}

/** EV gains are cancelled. */
class DisableEvGain {
    fun handle(event: EvGainedEvent.Pre) {
        if (TimCore.config.disableEvGain) event.cancel()
    }
}

/** A spawn whose Pokémon matches a configured Pokémon-properties entry is refused. */
class PreventSpawnsHandler {
    fun handle(event: SpawningInfluenceEvents.Spawnable) {
        val detail = event.detail as? PokemonSpawnDetail ?: return
        val pokemon = detail.pokemon.create()
        if (TimCore.config.preventSpawns.any { PokemonProperties.parse(it).matches(pokemon) }) event.cancel()
    }
}

/** Records on the spawned Pokémon its spawn bucket. */
class AttachBucket {
    fun handle(event: EntityDidSpawnEvent<PokemonEntity>) =
        event.entity.pokemon.persistentData.method_10582(KEY, event.action.detail.bucket.name)

    companion object {
        const val KEY = "timcore:spawn_bucket"
    }
}

/** Records on the spawned Pokémon the player whose presence caused the spawn. */
class AttachSpawnCause {
    fun handle(event: EntityDidSpawnEvent<PokemonEntity>) {
        val player = event.action.ctx.cause.entity as? class_1657 ?: return
        event.entity.pokemon.persistentData.method_10582(KEY, player.method_5667().toString())
    }

    companion object {
        const val KEY = "timcore:spawn_cause"
    }
}

/** Hands each spawn action to the influence that fires ENTITY_DID_SPAWN once the action's entity exists. */
class EntityDidSpawnHandler {
    private val influence = EntityDidSpawn()

    fun handle(event: SpawningInfluenceEvents.Action) = influence.affectAction(event.action)
}
