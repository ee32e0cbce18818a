/*
 * Runs a listener's onMessage on the main thread for every message, ignoring the message contents.
 * The listener is held weakly, so messages that arrive after it has been collected are dropped.
 */
package app.common

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

class WeakHandler(listener: MessageListener) : Handler(Looper.getMainLooper()) {
        private val listenerRef = WeakReference(listener)

        override fun handleMessage(msg: Message) {
            val listener = listenerRef.get()
            if (listener != null) {
                try {
                    listener.onMessage()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        interface MessageListener {
            fun onMessage()
        }
    }
