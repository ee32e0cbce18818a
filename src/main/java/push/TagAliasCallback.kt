package push

import android.util.Log
import com.alibaba.sdk.android.push.CommonCallback

/** Logs the push service's answer about the device's alias. */
class TagAliasCallback : CommonCallback {
    override fun onSuccess(response: String?) {
        Log.i("Push", "alias: $response")
    }

    override fun onFailed(errorCode: String?, errorMessage: String?) {
        Log.w("Push", "alias failed: $errorCode $errorMessage")
    }
}
