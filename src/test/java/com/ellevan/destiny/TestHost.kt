package com.ellevan.destiny

import android.app.Activity
import android.content.Intent
import app.api.RequestLauncher
import app.api.request.DeviceLoginFlow
import app.api.request.LoginRequestSigner
import com.ellevan.destiny.service.AccountPollingService
import android.content.pm.Signature
import com.ellevan.destiny.ui.main.LaunchActivity
import com.ellevan.destiny.ui.main.MainActivity
import com.ellevan.destiny.ui.widget.MainTabItemView
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.time.Duration
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.connection.RealConnectionPool
import com.facebook.internal.FacebookInitProvider
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StoryServer
import com.google.gson.JsonObject

/** Android's part in the tests: the installed package's signing certificate, the server stand-in, the main looper. */
object TestHost {
    /** The certificate the package is installed with; stubs/seed.json holds its SHA-1. */
    private const val CERTIFICATE = "0123456789abcdef"

    /** A fresh server stand-in for each test, so no test sees another's accounts; on one port, as the app reads its address once. */
    var server: StoryServer? = null
        private set

    /** The screens the tests opened; the next install ends them. */
    private val screens = mutableListOf<ActivityController<*>>()

    /** The device state Android gives the app at start: its signature, the manifest's content providers.
     *  A new process has none of an earlier test's screens, login in progress or polling timer. */
    fun install() {
        // Each is paused, stopped and destroyed; removing its window then fails, as the looper's reset dropped its drawing.
        screens.onEach { runCatching { it.close() } }.clear()
        LoginRequestSigner.initialized = false
        AccountPollingService::class.java.getDeclaredField("timer").apply { isAccessible = true }.set(null, null)
        val port = server?.let { java.net.URI(it.url()).port } ?: 0
        server?.stop()
        evictPooledConnections()
        server = StoryServer.start(port).also { System.setProperty("destiny.server", it.url()) }
        val app = RuntimeEnvironment.getApplication()
        @Suppress("DEPRECATION")
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature(CERTIFICATE))
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "${app.packageName}.FacebookInitProvider")
    }

    /** Closes the idle connections of every OkHttp client the app keeps, so that none reaches the stopped server:
     *  each pool that holds one has its cleanup task in OkHttp's task runner, waiting or running. */
    private fun evictPooledConnections() {
        val runner = TaskRunner.INSTANCE
        val tasks = synchronized(runner) {
            runner.activeQueues().flatMap { it.scheduledTasks + it.javaClass.getMethod("getActiveTask\$okhttp").invoke(it) }
        }
        for (task in tasks.filterNotNull()) {
            val pool = task.javaClass.declaredFields.firstOrNull { it.type == RealConnectionPool::class.java } ?: continue
            (pool.apply { isAccessible = true }.get(task) as RealConnectionPool).evictAll()
        }
    }

    /** A device that has logged in, as LaunchActivity leaves it. */
    fun logIn() {
        install()
        var done = false
        RequestLauncher.launchDeviceLogin(DeviceLoginFlow(0L) { done = true }, null)
        waitFor { if (done) true else null }
    }

    /** Android creates [screen] for [intent] and keeps it on its stack. */
    fun <T : Activity> build(screen: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(screen, intent).also { screens += it }

    /** The launcher opens LaunchActivity as Android does. */
    fun launch(): LaunchActivity {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        return build(LaunchActivity::class.java, launcher).setup().get()
    }

    /** The main screen's lifecycle, as Android drives it: pausing when another app comes in front, resuming after. */
    lateinit var mainScreen: ActivityController<MainActivity>
        private set

    /** The server stand-in's data, read as each request comes: a test may change it for the requests that follow. */
    fun seed() = StoryServer::class.java.getDeclaredField("seed").apply { isAccessible = true }.get(server) as JsonObject

    /** The launcher starts the app: LaunchActivity logs the device in and hands on to the main screen.
     *  [prepare] runs first, on the new server stand-in. */
    fun startMain(prepare: () -> Unit = {}): MainActivity {
        install()
        prepare()
        val launch = launch()
        val next = waitFor { shadowOf(launch).nextStartedActivity }
        mainScreen = build(MainActivity::class.java, next).setup()
        runFor(seconds = 1)
        return mainScreen.get()
    }

    /** Android starts [screen] from inside the app, with the [extras] the caller puts on its Intent. */
    fun <T : Activity> open(screen: Class<T>, extras: Intent.() -> Unit = {}): T =
        build(screen, Intent(RuntimeEnvironment.getApplication(), screen).apply(extras)).setup().get()

    /** Taps the main screen's tab [id], as a finger does. */
    fun tapTab(main: MainActivity, id: Int) {
        views(main.window.decorView, MainTabItemView::class.java).first { it.tabBean?.id == id }.performClick()
    }

    /** A pull on [layout], as a finger gives it: the spinner shows and the page is told to refresh. */
    fun pull(layout: SwipeRefreshLayout) {
        layout.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** The views of [type] under [root], in layout order. */
    fun <T : View> views(root: View, type: Class<T>): List<T> = when {
        type.isInstance(root) -> listOf(type.cast(root)!!)
        root is ViewGroup -> (0 until root.childCount).flatMap { views(root.getChildAt(it), type) }
        else -> emptyList()
    }

    /** Runs the main looper for [seconds], letting requests come back. */
    fun runFor(seconds: Int) {
        runCatching { waitFor<Unit>(seconds) { null } }
    }

    /** Runs the main looper until [done] answers something, or fails after [seconds]. */
    fun <T : Any> waitFor(seconds: Int = 20, done: () -> T?): T {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            done()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
