/*
 * Sets up process-wide services at app start and tracks which activities are visible. onCreate
 * publishes the instance, registers the lifecycle callbacks, initializes MMKV, then starts a
 * dedicated thread whose handler runs analytics, seeded with a heartbeat task, and finally
 * initializes the cache. Push registration and Crashlytics collection run only in the main
 * process.
 */
package com.ellevan.destiny

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.HandlerThread
import androidx.multidex.MultiDexApplication
import app.cache.CacheManager
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.alibaba.sdk.android.push.register.GcmRegister
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.Utils
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import analytics.AnalyticsHandler
import analytics.AnalyticsTracker
import com.tencent.mmkv.MMKV
import app.core.AppUtils
import java.util.Objects

class App : MultiDexApplication() {
    /**
     * Up on start, down on stop, so zero means no activity is started; two starts and one stop
     * leave 1.
     */
    var startedCount = 0

    /**
     * Holds the last resumed activity until that same activity is destroyed.
     */
    var currentActivity: Activity? = null

    val lifecycleCallbacks: Application.ActivityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            Objects.requireNonNull(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            startedCount++
        }

        override fun onActivityResumed(activity: Activity) {
            currentActivity = activity
            activity.javaClass
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
            startedCount--
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {
            activity.javaClass
            // Identity check keeps an older activity's destruction from clearing a newer resumed
            // one.
            if (currentActivity === activity) currentActivity = null
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first, so later steps can read it; reading the lateinit property before this
        // throws.
        instance = this
        registerActivityLifecycleCallbacks(lifecycleCallbacks)
        MMKV.initialize(this)
        val thread = HandlerThread("analytics_thread")
        // The thread must be started before its looper is read for the handler.
        thread.start()
        try {
            val handler = AnalyticsHandler(thread.looper, this)
            AnalyticsTracker.handler = handler
            handler.post(AnalyticsTracker.HeartbeatTask(handler))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        CacheManager.init(this)

        // onCreate runs in every app process; matching the package name to the process name limits
        // this to the main process.
        if (Utils.getApp().packageName == ProcessUtils.getCurrentProcessName()) {
            val pushService = PushServiceFactory.getCloudPushService()
            pushService.register(this, AppUtils())
            pushService.setLogLevel(2)
            GcmRegister.register(
                this,
                "YOUR_GCM_SENDER_ID",
                "YOUR_GCM_APPLICATION_ID"
            )
        }

        if (Utils.getApp().packageName == ProcessUtils.getCurrentProcessName()) {
            Firebase.crashlytics.setCrashlyticsCollectionEnabled(true)
        }
    }

    companion object {
        /*实例静态属性，延迟初始化  静态成员属性/+lateinit去掉空判断*/
        @SuppressLint("StaticFieldLeak")
        lateinit var instance: App
    }

}
