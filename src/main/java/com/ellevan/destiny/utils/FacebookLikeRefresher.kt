/*
 * Observer that, on the activity's next resume, sends the token string in a refresh call, posts a
 * task refresh event from its callback, then unregisters itself.
 */
package com.ellevan.destiny.utils

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.api.RequestLauncher
import app.api.request.ApiErrorForwarder
import app.api.request.RefreshFacebookLikeCall
import com.facebook.AccessToken
import com.ellevan.destiny.databean.event.TaskRefreshEvent

//页面恢复后刷新任务，只执行一次
class FacebookLikeRefresher(
    private val token: AccessToken,
    private val activity: Activity
) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Removal follows the launch rather than the response, so a later resume starts no second
        // call; the activity must be a ComponentActivity, or the cast throws.
        RequestLauncher.launch(RefreshFacebookLikeCall(token.token) {
            FlowBus.postEvent(TaskRefreshEvent())
        }, ApiErrorForwarder(null))
        (activity as ComponentActivity).lifecycle.removeObserver(this)
    }

}
