package app.util

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting

object HandlerFactory  {
    /**
     * 获得一个异步Handler实例
     * @param looper 需要构建成Handler的Looper
     */
    @VisibleForTesting
    fun createMainHandler(looper: Looper):Handler {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }
        try {
            val constructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
            return constructor.newInstance(looper, null, true)
        } catch (ignored: NoSuchMethodException) {
            // Hidden constructor absent. Fall back to non-async constructor.
            return Handler(looper)
        }
    }

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        val mainDispatcher: BaseComponent? = runCatching {
            HandlerWrapper(createMainHandler(Looper.getMainLooper()), null, false)
        }.getOrNull()
    }
}
