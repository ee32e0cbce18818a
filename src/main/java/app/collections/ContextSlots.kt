package app.collections

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmField
import s2.j1_2

// Holds a coroutine context together with slots for saved values and their elements
class ContextSlots(@JvmField val context: CoroutineContext, size: Int) {
    var count = 0
    val values = arrayOfNulls<Any>(size)
    val continuations = arrayOfNulls<j1_2<Any?>>(size)
}
