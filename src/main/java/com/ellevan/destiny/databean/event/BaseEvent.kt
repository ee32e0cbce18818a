/*
 * Base type for events sent through FlowBus; its companion helper forwards an event with an
 * optional lifecycle owner and delay.
 */
package com.ellevan.destiny.databean.event

import androidx.lifecycle.LifecycleOwner
import com.ellevan.destiny.utils.FlowBus

open abstract class BaseEvent {


    companion object {
        fun postEvent(
            event: BaseEvent,
            lifecycleOwner: LifecycleOwner? = null,
            delayMillis: Long = 0L
        ) {
            // The defaults pass no owner and zero delay to FlowBus.
            FlowBus.postEvent(event, lifecycleOwner, delayMillis)
        }
    }
}
