/*
 * Drives the app's entry points with nobody at the screen: DeepLinkRouter.route on a bare
 * FragmentActivity, the InterfaceJSUtil a web page reaches as "android", a notification-opened
 * broadcast and the expansion-file lookup. Each check reads what Android recorded through
 * Robolectric: the next started Intent, the latest toast, written files, stored settings and
 * server reports.
 */
package app.common2

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.env.UserAccountManager
import app.settings.MmkvSettings
import com.alibaba.sdk.android.push.MessageReceiver
import com.ellevan.destiny.R
import com.ellevan.destiny.TestHost
import com.ellevan.destiny.ui.login.LoginTypeDialog
import com.ellevan.destiny.ui.main.MainActivity
import com.ellevan.destiny.ui.me.message.MessageActivity
import com.ellevan.destiny.ui.me.purchase.PurchaseActivity
import com.ellevan.destiny.ui.reading.visual.VisualBookDetailActivity
import com.ellevan.destiny.ui.web.AppWebViewActivity
import com.ellevan.destiny.ui.web.InterfaceJSUtil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import android.os.Environment
import android.graphics.Bitmap
import android.util.Base64
import android.webkit.WebSettings
import java.io.ByteArrayOutputStream
import java.io.File
import app.core.AppUtils.Companion.getExpansionFile
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowEnvironment
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** What runs behind the screens: destiny:// links, the web page's bridge, a tapped push notification. */
@RunWith(RobolectricTestRunner::class)
class LinksTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun eachRouteCommandOpensItsScreenOrPageAndAnUnknownOneShowsTheToast() {
        TestHost.logIn()
        val host = TestHost.build(FragmentActivity::class.java).setup().get()
        // Asserts that route accepted the link, then takes the Intent it started. Each call
        // consumes one started Intent, so links and starts must match one to one.
        fun opened(link: String): Intent {
            assertTrue(link, DeepLinkRouter.route(host, link))
            return shadowOf(host).nextStartedActivity
        }
        assertEquals(MessageActivity::class.java.name, opened("destiny://route_system_message").component!!.className)
        assertEquals(PurchaseActivity::class.java.name, opened("destiny://route_purchase").component!!.className)
        // The book_id query value arrives as the int extra novel_id; the 0 default would show it
        // missing.
        assertEquals(101, opened("destiny://route_book_landing?book_id=101").getIntExtra("novel_id", 0))
        assertEquals("https://www.storyhub-web.example/feedback?link_from=app", opened("destiny://route_feedback").getStringExtra("url"))
        // The url value carries its own query, so link_from=app is joined to it with an ampersand.
        val inside = opened("destiny://h5_open_inside?url=https://api.storyhub.example/event?id=7")
        assertEquals(AppWebViewActivity::class.java.name, inside.component!!.className)
        assertEquals("https://api.storyhub.example/event?id=7&link_from=app", inside.getStringExtra("url"))
        // An outside link goes to the system as ACTION_VIEW with the url unchanged and no
        // link_from added.
        val outside = opened("destiny://h5_open_outside?url=https://www.example.org/a")
        assertEquals(Intent.ACTION_VIEW to "https://www.example.org/a", outside.action to outside.dataString)
        assertEquals("https://www.facebook.com/destiny", opened("destiny://route_facebook_page?page_id=destiny").dataString)
        // a value is decoded once, as UTF-8
        assertEquals("https://www.facebook.com/Destiny+Stories", opened("destiny://route_facebook_page?page_id=Destiny%2BStories").dataString)
        assertEquals("https://www.example.org/café", opened("destiny://h5_open_outside?url=https://www.example.org/caf%C3%A9").dataString)
        assertEquals(MainActivity::class.java.name, opened("destiny://open_task_fragment?index=1").component!!.className)
        // This command opens a dialog, not an activity, so the check waits for LoginTypeDialog
        // among the host's fragments.
        assertTrue(DeepLinkRouter.route(host, "destiny://open_login_page"))
        TestHost.waitFor { host.supportFragmentManager.fragments.filterIsInstance<LoginTypeDialog>().firstOrNull() }

        // An unknown command returns false and shows the function_not_support toast.
        assertFalse(DeepLinkRouter.route(host, "destiny://no_such_page"))
        assertEquals(app.getString(R.string.function_not_support), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theWebPagesScriptGetsTheUserAndAppAndItsCommandsRoute() {
        TestHost.logIn()
        val page = TestHost.open(AppWebViewActivity::class.java) { putExtra("url", "https://www.storyhub-web.example/event") }
        // Robolectric's shadow WebView keeps each object added with addJavascriptInterface, so the
        // bridge is fetched by its script name.
        val bridge = shadowOf(page.mBinding.webView).getJavascriptInterface("android") as InterfaceJSUtil

        val user = JSONObject(bridge.getUserId(0))
        assertEquals(UserAccountManager.getUid(), user.getString("uid"))
        assertEquals(UserAccountManager.getToken(), user.getString("token"))
        assertFalse(JSONObject(bridge.getUserId(1)).has("token"))
        assertEquals("com.ellevan.destiny", JSONObject(bridge.getAppInfo()).getString("app_package_name"))

        bridge.commandHandle("destiny://route_purchase")
        // Polls for the start because the bridge call may only start the screen once the looper
        // runs.
        val next = TestHost.waitFor { shadowOf(page).nextStartedActivity }
        assertEquals(PurchaseActivity::class.java.name, next.component!!.className)

        // the page saves a picture: under its own name, in the app's picture folder
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // A 4 by 4 bitmap saved as JPEG at quality 90; it crosses the bridge as single-line
        // Base64.
        val jpeg = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        bridge.saveImage(Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP), "covers/night.jpg")
        TestHost.waitFor { ShadowToast.getTextOfLatestToast() }
        assertEquals(app.getString(R.string.have_save_picture), ShadowToast.getTextOfLatestToast())
        // The covers/ part of the given name is dropped, so the file lands at destiny/night.jpg
        // under the external files folder.
        assertTrue(File(app.getExternalFilesDir(null), "destiny/night.jpg").isFile)
        // and reaches no local files
        assertEquals(false to WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, page.mBinding.webView.settings.run { allowFileAccess to mixedContentMode })
    }

    @Test
    fun aTappedNotificationsCommandIsReportedAndRoutedWhenTheMainScreenResumes() {
        TestHost.logIn()
        // The push library's notification-opened action; extraMap holds the command and message id
        // as JSON.
        val tap = Intent(MessageReceiver.ACTION_NOTIFICATION_OPENED).setPackage(app.packageName)
            .putExtra("extraMap", """{"command":"destiny://route_purchase","message_id":"m-17"}""")
        app.sendBroadcast(tap)
        // The tap is reported with its message_id, and the command is only stored, not routed,
        // while no main screen runs.
        assertEquals("m-17", TestHost.waitFor { TestHost.server!!.pushReports().firstOrNull() }["message_id"].asString)
        assertEquals("destiny://route_purchase", MmkvSettings.notificationCommand)

        // startMain installs a new server on the same port and launches through LaunchActivity;
        // the stored command is still there afterwards.
        val main = TestHost.startMain()
        // Other screens may start first, so the wait skips each started Intent that is not
        // PurchaseActivity.
        val next = TestHost.waitFor { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == PurchaseActivity::class.java.name } }
        assertEquals(PurchaseActivity::class.java.name, next.component!!.className)
        // Cleared to an empty string once routed, so a later resume does not route it again.
        assertEquals("", MmkvSettings.notificationCommand)
    }

    @Test
    fun theExpansionFileIsFoundOnlyWhereAndAsPlayStoresIt() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        assertNull(getExpansionFile(app, 3, 0))
        // Play's layout under external storage:
        // Android/obb/<package>/main.<version>.<package>.obb.
        val obb = java.io.File(Environment.getExternalStorageDirectory(), "Android/obb/${app.packageName}/main.3.${app.packageName}.obb")
        obb.parentFile!!.mkdirs()
        java.util.zip.ZipOutputStream(obb.outputStream()).use { it.putNextEntry(java.util.zip.ZipEntry("scene.png")); it.write(1) }
        assertNotNull(getExpansionFile(app, 3, 0))
        // A version with no matching file name gives null even though another obb sits in the
        // folder.
        assertNull(getExpansionFile(app, 4, 0))
    }
}
