package app.api

import app.core.AppUtils
import app.coroutines.DispatcherProvider

object IoBlockRunner {
    /**
     * 在 IO 调度器上执行 block，并把结果交给 next
     */
    suspend fun run(next: ((Any?) -> Unit)?, block: () -> Any?) {
        val result = AppUtils.runInContext(DispatcherProvider.IO) { block.invoke() }
        next?.invoke(result)
    }
}
