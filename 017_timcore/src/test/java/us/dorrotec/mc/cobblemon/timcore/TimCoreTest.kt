/*
 * Checks TimCore's rules against the stubbed Cobblemon: most tests emit an event on its global
 * observable with the rule's config flag off and then on, and read back whether the event was
 * cancelled or changed. The flags live on the shared TimCore.config, and tests switch theirs back
 * off at the end, so one failing midway can leave a rule on for later tests. The spawn test drives
 * SpawnerManager and listens on TimCoreEvents.ENTITY_DID_SPAWN instead.
 */
package us.dorrotec.mc.cobblemon.timcore

import com.cobblemon.mod.common.Cobblemon
import com.cobblemon.mod.common.api.battles.model.*
import com.cobblemon.mod.common.api.events.Cancelable
import com.cobblemon.mod.common.api.events.CobblemonEvents
import com.cobblemon.mod.common.api.events.battles.BattleVictoryEvent
import com.cobblemon.mod.common.api.events.drops.LootDroppedEvent
import com.cobblemon.mod.common.api.events.fishing.BobberSpawnPokemonEvent
import com.cobblemon.mod.common.api.events.pokeball.PokemonCatchRateEvent
import com.cobblemon.mod.common.api.events.pokeball.ThrownPokeballHitEvent
import com.cobblemon.mod.common.api.events.pokemon.EvGainedEvent
import com.cobblemon.mod.common.api.pokeball.PokeBalls
import com.cobblemon.mod.common.api.pokemon.PokemonProperties
import com.cobblemon.mod.common.api.reactive.EventObservable
import com.cobblemon.mod.common.api.spawning.*
import com.cobblemon.mod.common.api.spawning.context.SpawningContext
import com.cobblemon.mod.common.api.spawning.detail.PokemonSpawnDetail
import com.cobblemon.mod.common.entity.fishing.PokeRodFishingBobberEntity
import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import com.cobblemon.mod.common.pokeball.PokeBall
import com.cobblemon.mod.common.pokemon.Pokemon
import com.cobblemon.mod.common.pokemon.Species
import net.minecraft.*
import net.minecraft.server.MinecraftServer
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import java.io.File

class TimCoreTest {
    private val world = class_3218(MinecraftServer())
    private val ash = class_3222(world, "Ash")
    private val gary = class_3222(world, "Gary")

    init {
        // JUnit builds a new instance for each test, so start runs before every test body and
        // before any event is emitted.
        TimCore.start()
    }

    private fun pokemon(name: String = "Pidgey") = PokemonEntity(world, Pokemon(Species(name)))

    /** Whether the rule cancels the event, switched off and then on. */
    private fun <T : Cancelable> cancels(observable: EventObservable<T>, switch: (Boolean) -> Unit, event: () -> T) =
        listOf(false, true).map { on ->
            switch(on)
            // A new event is built for each pass because Cancelable can be set but never cleared.
            // The result is isCanceled for off, then on, so [false, true] means the rule cancels
            // only when on. The switch is left on for the caller to reset.
            event().also { observable.emit(it) }.isCanceled
        }

    @Test
    fun `the config is written with every rule off`() {
        val json = File("config/timcore.json").readText()
        // The regex takes the word after each ": " that ends a line, so "expAll": false, yields
        // false. The distinct values must be just [false], and a value such as [] fails \w+ and is
        // not checked.
        assertEquals(listOf("false"), Regex(": (\\w+),?\n").findAll(json).map { it.groupValues[1] }.toSet().toList())
    }

    @Test
    fun `exp all gives the experience to the winners' Pokémon that did not fight`() {
        val fighter = BattlePokemon(Pokemon(Species("Pikachu")))
        val bench = BattlePokemon(Pokemon(Species("Onix")))
        val opponent = BattlePokemon(Pokemon(Species("Rattata")).apply { level = 14 })
        // Having faced the opponent is what marks the fighter as having fought.
        fighter.facedOpponents += opponent
        val victory = BattleVictoryEvent(PokemonBattle(), listOf(BattleActor(listOf(fighter, bench))), listOf(BattleActor(listOf(opponent))))
        CobblemonEvents.BATTLE_VICTORY.emit(victory)
        assertEquals(0, bench.originalPokemon.experience)
        TimCore.config.expAll = true
        CobblemonEvents.BATTLE_VICTORY.emit(victory)
        // The same victory is emitted again with the flag on: the fighter stays at 0 and only the
        // benched Onix gains.
        assertEquals(listOf(0, 128), listOf(fighter, bench).map { it.originalPokemon.experience })
        TimCore.config.expAll = false
    }

    @Test
    fun `a quick ball gets its bonus only at the start of a battle`() {
        // Registered so the battle and its turn can be found from the entity's battleId.
        val battle = PokemonBattle().also { BattleRegistry.battles[it.battleId] = it }
        val inBattle = pokemon().apply { battleId = battle.battleId }
        fun rate(target: PokemonEntity, ball: PokeBall = PokeBalls.QUICK_BALL) =
            PokemonCatchRateEvent(EmptyPokeBallEntity(ball, ash), target, 50f).also { CobblemonEvents.POKEMON_CATCH_RATE.emit(it) }.catchRate
        assertEquals(50f, rate(pokemon()))
        TimCore.config.preventQuickBallSpam = true
        // With the rule on, a Quick Ball outside battle drops from 50 to 10, the rate divided by
        // its 5f modifier, while one thrown on turn 1 of a battle keeps 50.
        assertEquals(listOf(10f, 50f), listOf(rate(pokemon()), rate(inBattle)))
        battle.turn = 2
        // From turn 2 the in-battle throw loses the bonus too, while a ball other than the Quick
        // Ball keeps 50 even outside battle.
        assertEquals(listOf(10f, 50f), listOf(rate(inBattle), rate(pokemon(), PokeBall(class_2960("cobblemon", "ultra_ball"), 2f))))
        TimCore.config.preventQuickBallSpam = false
    }

    @Test
    fun `a ball is refused outside battle, or by a Pokémon reserved for another player`() {
        val hit = CobblemonEvents.THROWN_POKEBALL_HIT
        assertEquals(listOf(false, true), cancels(hit, { TimCore.config.noCatchOutsideOfBattle = it }) {
            ThrownPokeballHitEvent(EmptyPokeBallEntity(PokeBalls.QUICK_BALL, ash), pokemon())
        })
        // Switched off so the checks below are not refused just for being outside battle.
        TimCore.config.noCatchOutsideOfBattle = false
        // Reserving writes gary's method_5667 string under the same timcore:spawn_cause key that a
        // spawn records for its cause.
        val reserved = pokemon().apply { pokemon.persistentData.method_10582("timcore:spawn_cause", gary.method_5667().toString()) }
        assertEquals(listOf(false, true), cancels(hit, { TimCore.config.pokeballHitReserved = it }) {
            ThrownPokeballHitEvent(EmptyPokeBallEntity(PokeBalls.QUICK_BALL, ash), reserved)
        })
        // The player it is reserved for can still hit it while the rule is on.
        assertEquals(false, ThrownPokeballHitEvent(EmptyPokeBallEntity(PokeBalls.QUICK_BALL, gary), reserved).also { hit.emit(it) }.isCanceled)
        TimCore.config.pokeballHitReserved = false
    }

    @Test
    fun `a Pokémon dying outside battle drops nothing`() {
        assertEquals(listOf(false, true), cancels(CobblemonEvents.LOOT_DROPPED, { TimCore.config.noDropsOutsideOfBattle = it }) {
            LootDroppedEvent(ash, pokemon())
        })
        // This battle is never put in BattleRegistry, so a set battleId alone keeps the drops even
        // with the rule still on.
        val battling = pokemon().apply { battleId = PokemonBattle().battleId }
        assertEquals(false, LootDroppedEvent(ash, battling).also { CobblemonEvents.LOOT_DROPPED.emit(it) }.isCanceled)
        TimCore.config.noDropsOutsideOfBattle = false
    }

    @Test
    fun `nothing bites for a player without a Pokémon able to battle`() {
        // A party whose only Pokémon has 0 health counts as no team, so the rule cancels the bite.
        Cobblemon.storage.getParty(ash).slots += Pokemon(Species("Magikarp")).apply { currentHealth = 0 }
        assertEquals(listOf(false, true), cancels(CobblemonEvents.BOBBER_SPAWN_POKEMON_PRE, { TimCore.config.cancelFishingWithoutATeam = it }) {
            BobberSpawnPokemonEvent.Pre(PokeRodFishingBobberEntity(ash))
        })
        Cobblemon.storage.getParty(ash).slots += Pokemon(Species("Staryu"))
        assertEquals(false, BobberSpawnPokemonEvent.Pre(PokeRodFishingBobberEntity(ash)).also { CobblemonEvents.BOBBER_SPAWN_POKEMON_PRE.emit(it) }.isCanceled)
        TimCore.config.cancelFishingWithoutATeam = false
    }

    @Test
    fun `ev gains are cancelled`() {
        assertEquals(listOf(false, true), cancels(CobblemonEvents.EV_GAINED_EVENT_PRE, { TimCore.config.disableEvGain = it }) {
            EvGainedEvent.Pre(Pokemon(Species("Machop")), "attack", 2)
        })
        TimCore.config.disableEvGain = false
    }

    @Test
    fun `a spawn fires ENTITY_DID_SPAWN with its bucket and cause recorded, unless it is prevented`() {
        val spawned = mutableListOf<class_1297>()
        TimCoreEvents.ENTITY_DID_SPAWN.subscribe { spawned += it.entity }
        // SpawnerManager asks each influence first and gives null when one refuses; otherwise it
        // returns the entity the action made.
        fun spawn(properties: String) = SpawnerManager.spawn(
            SpawningContext(SpawnCause(ash), world), PokemonSpawnDetail(PokemonProperties.parse(properties), SpawnBucket("rare", 2f))
        ) as PokemonEntity?

        val entity = spawn("magikarp shiny")!!
        // One event fires for the one spawn, and the entity's persistent data then holds the
        // bucket name and ash's method_5667 string.
        assertEquals(listOf<class_1297>(entity), spawned)
        assertEquals("rare", entity.pokemon.persistentData.method_10558("timcore:spawn_bucket"))
        assertEquals(ash.method_5667().toString(), entity.pokemon.persistentData.method_10558("timcore:spawn_cause"))

        TimCore.config.preventSpawns = listOf("magikarp shiny")
        assertNull(spawn("magikarp shiny"))
        assertEquals(listOf("magikarp"), listOfNotNull(spawn("magikarp")).map { it.pokemon.species.name })
        // The refused spawn fired no ENTITY_DID_SPAWN, so two of the three spawns are counted.
        assertEquals(2, spawned.size)
        TimCore.config.preventSpawns = emptyList()
    }
}
