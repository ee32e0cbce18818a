package pay

/** 启动时连接 Google Play 失败: 只记录原因 */
object AppInitFinished : (String) -> Unit {
    override fun invoke(reason: String) {
        android.util.Log.w("GooglePayManager", reason)
    }
}
