package push

import android.util.Log
import com.alibaba.sdk.android.push.CommonCallback

/** Logs the push service's answer about the device's aliases. */
class OnAliasesCallback : CommonCallback {
    override fun onSuccess(response: String?) {
        Log.i("Push", "aliases: $response")
    }

    override fun onFailed(errorCode: String?, errorMessage: String?) {
        Log.w("Push", "aliases failed: $errorCode $errorMessage")
    }
}
