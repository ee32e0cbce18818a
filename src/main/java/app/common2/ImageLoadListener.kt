package app.common2

import android.graphics.drawable.Drawable
import analytics.ApiErrorReporter
import analytics.SlowRequestReporter
import app.api.RequestLauncher
import app.settings.MmkvSettings
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * 图片加载监听器
 *
 * 功能：
 * 监听图片加载过程，记录加载耗时
 * 当图片加载（成功或失败）耗时超过配置的阈值时，上报慢请求
 */
class ImageLoadListener(val url: String) : RequestListener<Drawable> {
    val startTimeMillis: Long = System.currentTimeMillis()

    /**
     * 检查加载耗时，超过阈值则上报
     */
    fun reportIfSlow(startTimeMillis: Long, url: String) {
        if (url.isEmpty()) return
        val endTimeMillis = System.currentTimeMillis()
        val duration = endTimeMillis - startTimeMillis
        if (duration > MmkvSettings.slowImageTime) {
            RequestLauncher.launch(SlowRequestReporter(url, startTimeMillis, endTimeMillis), ApiErrorReporter)
        }
    }

    /**
     * 图片加载成功回调
     *
     * @param resource 加载成功的图片资源
     * @param model 加载的模型
     * @param target 目标视图
     * @param dataSource 数据源
     * @param isFirstResource 是否为首个资源
     * @return true 表示已处理，false 表示继续正常流程
     */
    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        reportIfSlow(startTimeMillis, url)
        return false
    }

    /**
     * 图片加载失败回调
     *
     * @param e 加载异常
     * @param model 加载的模型
     * @param target 目标视图
     * @param isFirstResource 是否为首个资源
     * @return true 表示已处理，false 表示继续正常流程
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        reportIfSlow(startTimeMillis, url)
        return false
    }
}
