/*
 * Drives the About screen as a signed-in user across three tests. The first sets a newer version
 * on the server, opens the update dialog from the first setting item, and follows the update tap
 * to a single DownloadManager request for the APK URL. The second follows the introduction page's
 * single link to a WebViewActivity carrying the site URL. The third stores a user id, opens the
 * developer console, and checks that its debug switch writes is_debug to driving storage.
 */
package screens

import android.app.DownloadManager
import android.content.Context
import android.text.Spanned
import android.text.style.ClickableSpan
import app.storage.StorageRegistry
import com.daltador.report.debug.DebugActivity
import com.daltador.report.dialogs.AppUpdateDialog
import com.daltador.report.manager.AppUpdateManager
import com.daltador.report.newui.activities.AboutActivity
import com.daltador.report.newui.activities.IntroductionActivity
import com.daltador.report.newui.activities.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import screens.SignedIn.await

/** The About screen: the update, its pages, and the developer console behind it. */
@RunWith(RobolectricTestRunner::class)
class AboutTest {
    /**
     * A new AboutActivity driven through setup for each call, so each test starts from a freshly
     * created screen.
     */
    private fun about() = Robolectric.buildActivity(AboutActivity::class.java).setup().get()

    /** "check for update" offers the server's newer version (here with fewer parts than the installed 1.1.4.9); "update now" downloads its APK. */
    @Test
    fun updateCheckOffersAndDownloadsTheNewVersion() = SignedIn().use { user ->
        user.server.setLatestVersion("1.2.0", "Faster||Smaller", "https://example.invalid/app-1.2.0.apk")
        val about = about()
        about.viewBinding.settingItemOne.performClick()
        await("the update dialog") { about.supportFragmentManager.findFragmentByTag("AppUpdateDialog") != null }
        val dialog = about.supportFragmentManager.findFragmentByTag("AppUpdateDialog") as AppUpdateDialog
        assertEquals("Faster\r\nSmaller", dialog.binding.actionText.text.toString())
        // The tap only queues the download; idle lets it reach the shadow DownloadManager, where
        // exactly one request must be recorded.
        dialog.binding.versionText.performClick()
        SignedIn.idle()
        val downloads = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, downloads.requestCount)
        // The request is looked up by the static AppUpdateManager.downloadId, so its URI must be
        // the APK URL given to the server.
        assertEquals("https://example.invalid/app-1.2.0.apk", shadowOf(downloads.getRequest(AppUpdateManager.downloadId)).uri.toString())
    }

    /** About opens the introduction page, whose link opens the site in the app's web page. */
    @Test
    fun introductionLinkOpensTheSite() = SignedIn().use {
        val about = about()
        about.viewBinding.settingItemTwo.performClick()
        // The intent About started is handed to buildActivity, so the introduction page is built
        // from exactly what About sent.
        val intro = Robolectric.buildActivity(IntroductionActivity::class.java, shadowOf(about).nextStartedActivity).setup().get()
        val text = intro.viewBinding.descriptionText.text as Spanned
        // single() fails unless the description holds exactly one clickable span.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(intro.viewBinding.descriptionText)
        val page = shadowOf(intro).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals("https://www.app.example", page.getStringExtra("url"))
    }

    /** The developer console shows the stored state and its debug switch writes is_debug. */
    @Test
    fun developerConsoleSwitchesDebugMode() = SignedIn().use {
        // Stored before the console is built, so the text awaited next can end with 42.
        StorageRegistry.getStorage("driving").putInt("user_id_pro", 42)
        val console = Robolectric.buildActivity(DebugActivity::class.java).setup().get()
        await("the state") { console.viewBinding.K.text.toString().endsWith("42") }
        // is_debug is read back with default false, so the assertion passes only if the check
        // wrote true.
        console.viewBinding.n.check(console.viewBinding.j.id)
        assertEquals(true, StorageRegistry.getStorage("driving").getBoolean("is_debug", false))
    }
}
