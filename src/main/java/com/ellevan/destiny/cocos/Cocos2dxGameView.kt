/*
 * Hosts the Cocos2d-x GL surface inside a FrameLayout and follows a host lifecycle as a
 * DefaultLifecycleObserver. When the companion is first used, it loads the native library named by
 * the manifest's android.app.lib_name meta-data. loadGame must run before the lifecycle callbacks
 * do anything: it initializes the helpers, attaches the surface and renderer, and sets
 * isGameHasLoad. Audio, back and shutdown requests are queued onto the GL thread, where they
 * evaluate JavaScript through the bridge. The surface, the engine flag and the context reference
 * live in the companion, so every instance shares them.
 */
package com.ellevan.destiny.cocos

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.AudioManager
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ellevan.destiny.App
import org.cocos2dx.lib.CanvasRenderingContext2DImpl
import org.cocos2dx.lib.Cocos2dxEditBox
import org.cocos2dx.lib.Cocos2dxGLSurfaceView
import org.cocos2dx.lib.Cocos2dxHelper
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import org.cocos2dx.lib.Cocos2dxRenderer
import java.lang.ref.WeakReference

/**
 * 描述：游戏渲染View
 */
class Cocos2dxGameView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null
) : FrameLayout(context, attr), DefaultLifecycleObserver {
    companion object {
        const val TAG = "Cocos2dxGameView"

        init {
            // Load the native library first.
            val context: Context = App.instance
            // load native lib
            try {
                val applicationInfo = context.packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                )
                val metaDataBundle = applicationInfo.metaData

                // A missing meta-data bundle or key throws here or at the !! below; the catch only
                // prints it, leaving the library unloaded.
                val libName = metaDataBundle.getString("android.app.lib_name")
                // Load the native library
                System.loadLibrary(libName!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Shared by all instances, so a later initCocos replaces the surface that every view
         * refers to.
         */
        private var mGLSurfaceView: Cocos2dxGLSurfaceView? = null

        //游戏引擎先否初始化
        var isEngineHasInit = false

        /**
         * Each constructed view overwrites this, so it points at the latest one's context without
         * keeping it alive.
         */
        var context: WeakReference<Context>? = null

        @JvmStatic
        fun evalResumeAudio(jsString: String) {
            Cocos2dxJavascriptJavaBridge.evalString(jsString)
        }

        @JvmStatic
        fun evalOnBack(jsString: String) {
            Cocos2dxJavascriptJavaBridge.evalString(jsString)
        }

        @JvmStatic
        fun evalPauseAudio(jsString: String) {
            Cocos2dxJavascriptJavaBridge.evalString(jsString)
        }
    }

    init {
        Cocos2dxGameView.context = WeakReference(context)
    }

    private var gameFirstFrameDrawCallback: (() -> Unit)? = null

    private var mEditBox: Cocos2dxEditBox? = null

    private fun initCocos(assetsManagerPath: String? = null) {
        //cocos
        mGLSurfaceView = Cocos2dxGLSurfaceView.getInstance(this.context).apply {
            setPreserveEGLContextOnPause(true)
            setBackgroundColor(Color.TRANSPARENT)
            val cocos2dxRenderer = Cocos2dxRenderer()
            assetsManagerPath?.let {
                //加载资源目录
                cocos2dxRenderer.setDefaultResourcePath(assetsManagerPath)
            }
            setCocos2dxRenderer(cocos2dxRenderer)
        }
        // A view that still has a parent makes addView throw IllegalStateException, so it is
        // detached from any previous parent first.
        mGLSurfaceView!!.parent?.apply {
            (this as ViewGroup).removeView(mGLSurfaceView)
        }
        addView(mGLSurfaceView)
        // The callback is read when the listener fires, so one set after engine initialization is
        // never invoked.
        mGLSurfaceView!!.cocos2dxRenderer.setOnGameEngineInitializedListener {
            onGameFirstFrameDraw()
        }
        //输入法
        mEditBox = Cocos2dxEditBox(this, this)
    }

    fun getGLSurfaceView() = mGLSurfaceView

    /**
     * 停止游戏
     */
    fun endGame() {
        if (isEngineHasInit) {
            // nativeEnd is only queued, so destroy on the next line can run before it.
            runOnGLThread {
                finishOnGLThread()
            }
            CanvasRenderingContext2DImpl.destroy()
        }
    }

    private fun finishOnGLThread() {
        Cocos2dxRenderer.nativeEnd()
    }

    fun findWindow(): Window? {
        return if (parent != null) {
            // Only an Activity context yields a window; a detached view or another context gives
            // null, and loadGame then skips the window settings.
            val context: Any? = (parent as ViewGroup).context
            if (context != null && context is Activity) {
                context.window
            }else {
                null
            }
        }else {
            null
        }
    }

    /**
     * 加载游戏
     */
    fun loadGame(assetsManagerPath: String? = null) {
        // Helpers are initialized before initCocos creates the surface and renderer that use them.
        Cocos2dxHelper.init(this)
        CanvasRenderingContext2DImpl.init(context)
        initCocos(assetsManagerPath)
        findWindow()?.apply {
            this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            this.volumeControlStream = AudioManager.STREAM_MUSIC //调整媒体音量
        }
        //游戏加载初始化true
        isEngineHasInit = true
        isGameHasLoad = true
        // Resumes directly, because the host's onResume may already have passed before loading.
        Cocos2dxHelper.onResume()
        mGLSurfaceView?.onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        // Before loadGame there is nothing to pause, so the call is ignored.
        if (isGameHasLoad) {
            Cocos2dxHelper.onPause()
            mGLSurfaceView?.onPause()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        if (isGameHasLoad) {
            Cocos2dxHelper.onResume()
            mGLSurfaceView?.onResume()
        }
    }

    fun runOnGLThread(pRunnable: Runnable) {
        mGLSurfaceView?.apply {
            try {
                // With no surface the runnable is dropped silently; a failure while queueing is
                // printed and the runnable is also lost.
                queueEvent(pRunnable)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Per-instance, unlike the shared isEngineHasInit, so a new view's endGame can stop an engine
     * another view started while its own callbacks stay inert.
     */
    var isGameHasLoad = false

    override fun onDestroy(owner: LifecycleOwner) {
        endGame()
    }

    /**
     * 暂停背景音乐 切换后台时调用
     */

    fun pauseAudio() {
        runOnGLThread {
            // Queued, so pauseAudio returns before the script runs.
            evalPauseAudio("window.nativeCallback.pauseAllSounds()")
        }
    }

    /**
     * 恢复背景音乐 切换前台时调用
     */
    fun resumeAudio() {
        runOnGLThread {
            evalResumeAudio("window.nativeCallback.resumeAllSounds()")
        }
    }

    /**
     * 按下返回调用
     */
    fun onBack() {
        runOnGLThread {
            evalOnBack("window.nativeCallback.onBack()")
        }
    }

    fun runOnUiThread(runnable: Runnable) {
        // Posting to the view's queue delivers the runnable on the UI thread.
        post(runnable)
    }

    fun setOnGameFirstFrameDrawCallback(callback: () -> Unit) {
        gameFirstFrameDrawCallback = callback
    }

    private fun onGameFirstFrameDraw() {
        gameFirstFrameDrawCallback?.invoke()
    }

}
