package push

import android.util.Log
import com.alibaba.sdk.android.push.CommonCallback

/** Logs the push service's answer about the device's tags. */
class OnTagsCallback : CommonCallback {
    override fun onSuccess(response: String?) {
        Log.i("Push", "tags: $response")
    }

    override fun onFailed(errorCode: String?, errorMessage: String?) {
        Log.w("Push", "tags failed: $errorCode $errorMessage")
    }
}
