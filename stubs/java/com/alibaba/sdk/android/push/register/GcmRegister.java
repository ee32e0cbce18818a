/* Stand-in for Alibaba Cloud mobile push's FCM channel (com.alibaba.sdk.android.push.register): nothing to reach here. */
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public final class GcmRegister {
    private GcmRegister() {
    }

    public static boolean register(Context context, String sendId, String applicationId) {
        return false;
    }
}
