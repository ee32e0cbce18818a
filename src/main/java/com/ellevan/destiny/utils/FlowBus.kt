/*
 * Delivers events to subscribers keyed by each event's exact runtime class. getOrCreateBus
 * registers an EventBus, observe ties a collector to a lifecycle owner, and postEvent or emitEvent
 * pushes into that bus's shared flow. A bus stays in the map until its last observing owner is
 * destroyed.
 */
package com.ellevan.destiny.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.api.RequestLauncher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest

object FlowBus {

    private val buses = HashMap<Class<*>, EventBus<*>>()

    fun postEvent(event: Any, lifecycleOwner: LifecycleOwner? = null, delayMillis: Long = 0) {

        // With an owner, the emission runs in that owner's scope once it reaches the created
        // state; without one, RequestLauncher runs it.
        lifecycleOwner?.lifecycleScope?.launchWhenCreated {
            emitWithDelay(event, delayMillis)
        } ?: RequestLauncher.launch({
            emitWithDelay(event, delayMillis)
        })
    }

    private suspend fun emitWithDelay(event: Any, delay: Long) {
        // Checked before the delay, so an event whose exact class has no bus yet, including a
        // subclass of an observed class, is discarded rather than creating one.
        if (!buses.containsKey(event.javaClass)) return
        if (delay > 0) {
            delay(delay)
        }
        val bus = getOrCreateBus(event.javaClass)
        bus.flow.emit(event)
    }

    suspend fun emitEvent(event: Any) {
        emitWithDelay(event, 0)
    }

    fun <T> getOrCreateBus(clazz: Class<T>): EventBus<T> {
        @Suppress("UNCHECKED_CAST")
        var bus = buses[clazz] as EventBus<T>?
        if (bus == null) {
            bus = EventBus(clazz)
            buses[clazz] = bus
        }
        return bus
    }


    class EventBus<T>(private val eventClass: Class<T>) : DefaultLifecycleObserver {


        /**
         * No replay or buffer, so an event emitted while nothing collects is lost, and emit
         * otherwise suspends until current collectors take it.
         */
        @PublishedApi
        internal val flow = MutableSharedFlow<T>()
        private val jobs = HashMap<LifecycleOwner, Job>()


        fun observe(lifecycleOwner: LifecycleOwner, action: (T) -> Unit) {

            lifecycleOwner.lifecycle.addObserver(this)
            val job = lifecycleOwner.lifecycleScope.launchWhenCreated {
                flow.collectLatest {
                    try {
                        action.invoke(it)
                    } catch (e: Exception) {
                        "${eventClass.name}, $e".logE("FlowBus")
                    }
                }
            }
            jobs[lifecycleOwner] = job
        }


        /**
         * After the last observing owner is destroyed, the whole bus is dropped, so later posts
         * for this class are ignored until getOrCreateBus runs again.
         */
        override fun onDestroy(owner: LifecycleOwner) {
            jobs[owner]?.cancel()
            jobs.remove(owner)
            if (jobs.isEmpty()) {
                buses.remove(eventClass)
            }
        }
    }
}
