/*
 * affectSpawnable wraps the detail and context in a Spawnable, emits it on SPAWNABLE and returns
 * whether it came back uncancelled. affectAction only emits each action on ACTION, so subscribers
 * can work on the action but cannot stop it.
 */
package us.dorrotec.mc.cobblemon.timcore.event

import com.cobblemon.mod.common.api.events.Cancelable
import com.cobblemon.mod.common.api.reactive.EventObservable
import com.cobblemon.mod.common.api.spawning.context.SpawningContext
import com.cobblemon.mod.common.api.spawning.detail.SpawnAction
import com.cobblemon.mod.common.api.spawning.detail.SpawnDetail
import com.cobblemon.mod.common.api.spawning.influence.SpawningInfluence

/**
 * The spawning influence that turns the spawner's checks and actions into events: a cancelled [Spawnable]
 * refuses the spawn.
 */
object SpawningInfluenceEvents : SpawningInfluence {
    val SPAWNABLE = EventObservable<Spawnable>()
    val ACTION = EventObservable<Action>()

    class Spawnable(val detail: SpawnDetail, val ctx: SpawningContext) : Cancelable()

    class Action(val action: SpawnAction<*>)

    /**
     * With no subscriber nothing cancels, so the spawn is allowed.
     */
    override fun affectSpawnable(detail: SpawnDetail, ctx: SpawningContext) =
        !Spawnable(detail, ctx).also { SPAWNABLE.emit(it) }.isCanceled

    override fun affectAction(action: SpawnAction<*>) = ACTION.emit(Action(action))
}
