/*
 * Runs spawns against a started server with two players. Each spawn must send identical messages
 * to both players, and the tests check which situation messages appear. Other tests cover
 * disabling situations by config, the ordering and filtering rules of SegmentList, the codec's
 * rejection of bad keys and unregistered condition types, and duplicate keys in LazyRegistry.
 */
package us.dorrotec.mc.cobblemon.spawnnotification

import com.cobblemon.mod.common.api.pokemon.PokemonProperties
import com.cobblemon.mod.common.api.spawning.*
import com.cobblemon.mod.common.api.spawning.context.SpawningContext
import com.cobblemon.mod.common.api.spawning.detail.PokemonSpawnDetail
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import com.google.gson.JsonParser
import com.mojang.serialization.Codec
import com.mojang.serialization.codecs.RecordCodecBuilder
import net.fabricmc.loader.impl.FabricLoaderImpl
import net.minecraft.class_3218
import net.minecraft.class_3222
import net.minecraft.core.Registry
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.MinecraftServer
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import us.dorrotec.mc.cobblemon.spawnnotification.api.broadcast.BroadcastContext
import us.dorrotec.mc.cobblemon.spawnnotification.api.condition.BroadcastCondition
import us.dorrotec.mc.cobblemon.spawnnotification.api.condition.BroadcastConditionType
import us.dorrotec.mc.cobblemon.spawnnotification.api.message.*
import us.dorrotec.mc.cobblemon.spawnnotification.registry.LazyRegistry
import us.dorrotec.mc.cobblemon.spawnnotification.segment.ReferenceSegment

class SpawnNotificationTest {
    private val server = MinecraftServer()
    private val world = class_3218(server)
    private val players = listOf(class_3222(world, "Ash"), class_3222(world, "Misty"))

    init {
        assertTrue("spawnnotification" in FabricLoaderImpl.mods)
        server.start()
        server.method_3760().players += players
    }

    /**
     * Asserts that both players received the same messages, then returns the first player's texts.
     * Messages accumulate across calls within one test.
     */
    private fun spawn(species: String): List<String> {
        SpawnerManager.spawn(SpawningContext(SpawnCause(null), world), PokemonSpawnDetail(PokemonProperties.parse(species), SpawnBucket("common", 1f)))
        assertEquals(players[0].messages, players[1].messages)
        return players[0].messages.map { it.string }
    }

    @Test
    fun `a spawn reaches every player with the messages of the matching situations`() {
        assertEquals(listOf("A wild Pokémon has spawned nearby!"), spawn("pidgey"))
        // drop(1) removes the pidgey message kept from the first call, and sorting makes the check
        // independent of the order of the two mewtwo messages.
        assertEquals(listOf("A wild Pokémon has spawned nearby!", "Look: a rare one!"), spawn("mewtwo").drop(1).sorted())
    }

    @Test
    fun `a disabled situation sends nothing`() {
        // The wildcard disables the `spawnnotification` situations, so only the rare message is
        // expected. The finally block restores the config for the other tests.
        SpawnNotification.config.disabledSituations = listOf("spawnnotification:*")
        try {
            assertEquals(listOf("Look: a rare one!"), spawn("mewtwo"))
        } finally {
            SpawnNotification.config.disabledSituations = emptyList()
        }
    }

    @Test
    fun `segments compose in key order, without keys of 0 and below, with fallbacks, in place for a written message`() {
        fun ref(fallback: String, id: String = "unknown") = ReferenceSegment(ResourceLocation("test", id), fallback)
        // Keys 0 and -1 are dropped. Key 1 resolves through `test:known` to "Look: " despite its
        // empty fallback. Keys 2 and 3 find nothing under `test:unknown`, so they use their
        // fallback text.
        val list = SegmentList(mapOf(3 to ref("c"), 1 to ref("", "known"), 0 to ref("zero"), -1 to ref("minus"), 2 to ref("b")))
        val context = BroadcastContext(world, PokemonEntity(world, PokemonProperties.parse("eevee").create())).withSituations(emptyList())
        assertEquals(listOf("Look: ", "b", "c"), list.compose(context).map { it.string })
        // `%3$s` takes the segment with key 3, so the result is "c" even after key 1 is removed.
        assertEquals("c", Message("%3\$s", SegmentList(list.segments - 1)).compose(context)!!.string)
    }

    @Test
    fun `decoding rejects a non-integer segment key and an unregistered condition type`() {
        // Segment map keys must parse as integers, and `one` does not.
        assertTrue(SegmentList.MAP_CODEC.parse(JsonParser.parseString("""{"one": "test:known"}""")).error().isPresent)
        assertTrue(BroadcastCondition.CODEC.parse(JsonParser.parseString("""{"type": "test:weather"}""")).error().isPresent)
    }

    @Test
    fun `a lazy registry refuses a duplicate key`() {
        val registry = LazyRegistry<String>(ResourceLocation("test", "names"))
        registry.register(ResourceLocation("test", "a"), "a")
        assertThrows(Exception::class.java) { registry.register(ResourceLocation("test", "a"), "b") }
    }

    /** A test condition: the Pokémon is of the species. */
    class SpeciesCondition(val species: String) : BroadcastCondition {
        override val type get() = TYPE

        override fun matches(context: BroadcastContext) = context.pokemonEntity.pokemon.species.name.equals(species, true)
    }

    companion object {
        /**
         * Registered when the companion initialises, which makes `test:species` a valid condition
         * type. `test:weather` stays unregistered.
         */
        val TYPE = Registry.register(BroadcastConditionType.REGISTRY, ResourceLocation("test", "species"), BroadcastConditionType(
            RecordCodecBuilder.mapCodec<SpeciesCondition> { it.group(Codec.STRING.fieldOf("species").forGetter(SpeciesCondition::species)).apply(it, ::SpeciesCondition) }
        ))
    }
}
