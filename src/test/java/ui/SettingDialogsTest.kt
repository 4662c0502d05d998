package ui

import android.app.DownloadManager
import android.content.Context
import com.daltador.report.dialogs.AddJourneyPurposeDialog
import com.daltador.report.dialogs.AppUpdateDialog
import com.daltador.report.manager.AppUpdateManager
import com.daltador.report.newui.activities.AboutActivity
import com.daltador.report.newui.activities.DrivesCustomTypeActivity
import com.daltador.report.pnetwork.bean.JourneyDetailPurposeBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Dialogs opened from the "Me" tab's screens: a custom purpose, and the app update. */
@RunWith(RobolectricTestRunner::class)
class SettingDialogsTest {

    @Before
    fun idleDialogQueue() = resetDialogQueue()

    /** J35: the add-business-purpose dialog sends the typed name; the list reloads with it. */
    @Test
    fun addedPurposeJoinsTheBusinessList() = SignedIn().use { user ->
        val screen = Robolectric.buildActivity(DrivesCustomTypeActivity::class.java).setup().get()
        screen.viewBinding!!.titleText.performClick()
        idle()
        val dialog = screen.supportFragmentManager.findFragmentByTag("ReportDialog") as AddJourneyPurposeDialog
        dialog.binding.purposeInput.setText("Client visit")
        dialog.binding.confirmButton.performClick()
        waitFor("the new purpose in the list") {
            screen.businessAdapter.data.any { (it as? JourneyDetailPurposeBean)?.context == "Client visit" }
        }
        val reim = user.post("purpose/list").getAsJsonObject("data").getAsJsonArray("reimList")
        assertTrue(reim.any { it.asJsonObject.get("context").asString == "Client visit" })
    }

    /** J40: "check for update" offers the server's newer version; "update now" downloads its APK. */
    @Test
    fun updateCheckOffersAndDownloadsTheNewVersion() = SignedIn().use { user ->
        user.setLatestVersion("1.1.5.0", "Faster||Smaller", "https://example.invalid/app-1.1.5.0.apk")
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        about.viewBinding!!.settingItemOne.performClick()
        waitFor("the update dialog") { about.supportFragmentManager.findFragmentByTag("AppUpdateDialog") != null }
        val dialog = about.supportFragmentManager.findFragmentByTag("AppUpdateDialog") as AppUpdateDialog
        assertEquals("Faster\r\nSmaller", dialog.binding.actionText.text.toString())
        dialog.binding.versionText.performClick()
        idle()
        val dm = RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        assertEquals(1, shadowOf(dm).requestCount)
        assertEquals("https://example.invalid/app-1.1.5.0.apk", shadowOf(shadowOf(dm).getRequest(AppUpdateManager.downloadId)).uri.toString())
    }
}
