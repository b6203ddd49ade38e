// Stand-in for the Pokémon mod's spawn details and spawn actions; a single-entity action emits its entity once made.
package com.cobblemon.mod.common.api.spawning.detail

import com.cobblemon.mod.common.api.events.CobblemonEvents
import com.cobblemon.mod.common.api.events.entity.SpawnEvent
import com.cobblemon.mod.common.api.pokemon.PokemonProperties
import com.cobblemon.mod.common.api.reactive.SimpleObservable
import com.cobblemon.mod.common.api.spawning.SpawnBucket
import com.cobblemon.mod.common.api.spawning.context.SpawningContext
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import net.minecraft.class_1297

abstract class SpawnDetail(val bucket: SpawnBucket) {
    abstract fun doSpawn(ctx: SpawningContext): SpawnAction<*>
}

class PokemonSpawnDetail(val pokemon: PokemonProperties, bucket: SpawnBucket) : SpawnDetail(bucket) {
    override fun doSpawn(ctx: SpawningContext) = PokemonSpawnAction(ctx, this)
}

abstract class SpawnAction<R>(val ctx: SpawningContext, val detail: SpawnDetail) {
    abstract fun run(): R
}

abstract class SingleEntitySpawnAction<T : class_1297>(ctx: SpawningContext, detail: SpawnDetail) : SpawnAction<T>(ctx, detail) {
    val entity = SimpleObservable<T>()

    abstract fun createEntity(): T

    override fun run() = createEntity().also {
        ctx.world.method_8649(it)
        entity.emit(it)
    }
}

class PokemonSpawnAction(ctx: SpawningContext, detail: PokemonSpawnDetail) : SingleEntitySpawnAction<PokemonEntity>(ctx, detail) {
    override fun createEntity() = PokemonEntity(ctx.world, (detail as PokemonSpawnDetail).pokemon.create()).also {
        // Cancelling this event changes nothing here, unlike Cobblemon, where a cancelled
        // SpawnEvent stops the spawn.
        CobblemonEvents.POKEMON_ENTITY_SPAWN.emit(SpawnEvent(it, ctx))
    }
}
