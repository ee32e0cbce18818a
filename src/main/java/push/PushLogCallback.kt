package push

import android.util.Log
import com.alibaba.sdk.android.push.CommonCallback

/** Logs the push service's answer about the device's [what]. */
open class PushLogCallback(private val what: String) : CommonCallback {
    override fun onSuccess(response: String?) {
        Log.i("Push", "$what: $response")
    }

    override fun onFailed(errorCode: String?, errorMessage: String?) {
        Log.w("Push", "$what failed: $errorCode $errorMessage")
    }
}
