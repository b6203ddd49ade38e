// Stand-in for the Pokémon mod's observables and event observables: handlers called in priority order.
package com.cobblemon.mod.common.api.reactive

import com.cobblemon.mod.common.api.Priority

interface Observable<T> {
    fun subscribe(priority: Priority = Priority.NORMAL, handler: (T) -> Unit)
}

open class SimpleObservable<T> : Observable<T> {
    private val handlers = mutableListOf<Pair<Priority, (T) -> Unit>>()

    override fun subscribe(priority: Priority, handler: (T) -> Unit) {
        handlers += priority to handler
        handlers.sortBy { it.first }
    }

    fun emit(vararg events: T) = events.forEach { event -> handlers.toList().forEach { it.second(event) } }
}

class EventObservable<T> : SimpleObservable<T>()
