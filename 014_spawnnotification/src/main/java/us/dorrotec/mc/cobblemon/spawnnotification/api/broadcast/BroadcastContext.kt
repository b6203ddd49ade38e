package us.dorrotec.mc.cobblemon.spawnnotification.api.broadcast

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.level.ServerLevel

/** What segments and conditions read of a broadcast: the server, the level and the Pokémon entity. */
open class BroadcastContext(val level: ServerLevel, val pokemonEntity: PokemonEntity) {
    val server get() = level.method_8503()

    fun withSituations(situations: List<ResourceLocation>) = WithSituations(this, situations)

    /** The context with the situations that matched. */
    class WithSituations(context: BroadcastContext, val situations: List<ResourceLocation>) :
        BroadcastContext(context.level, context.pokemonEntity)
}
