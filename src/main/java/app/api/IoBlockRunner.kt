/*
 * Suspending function that runs a block on the IO dispatcher, then hands the block's result to an
 * optional callback.
 */
package app.api

import app.core.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class IoBlockRunner(
    private val next: ((Any?) -> Unit)?,
    private val block: () -> Any?
) : suspend (CoroutineScope) -> Unit {
    /**
     * 在 IO 调度器上执行 block，并把结果交给 next
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val result = AppUtils.runInContext(Dispatchers.IO) { block.invoke() }
        // A null next discards the result.
        next?.invoke(result)
    }
}
