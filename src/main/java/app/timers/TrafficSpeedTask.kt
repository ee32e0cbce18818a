package app.timers

import android.net.TrafficStats
import app.common2.PeriodicTask
import com.ellevan.destiny.App

/**
 * 网速检测
 *
 * 依赖 [PeriodicTask] 处理轮询，只负责流量统计逻辑。
 *
 * @property onSpeedChanged 网速变化回调，突出参数为实时网速（KB/s），null 表示不回吐速度
 */
class TrafficSpeedTask(
    private val onSpeedChanged: ((Long) -> Unit)?,
) : PeriodicTask(5000L) {

    private var tickCount = 0
    private val intervalMs = 5000L
    private var mLastRxBytes = -1L

    override fun onTicked() {
        val rxBytes = try {
            val pi = App.instance.applicationInfo
            TrafficStats.getUidRxBytes(pi.uid)
        } catch (ex: Exception) {
            0L
        }
        val current = if (rxBytes == TrafficStats.UNSUPPORTED.toLong()) 0L else rxBytes / 1024

        if (mLastRxBytes > -1) {
            if (++tickCount > 2) {
                val svar = (current - mLastRxBytes) / (intervalMs / 1000)
                onSpeedChanged?.invoke(svar)
            }
        }
        mLastRxBytes = current
    }
}
