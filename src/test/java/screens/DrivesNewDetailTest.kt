package screens

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Process
import com.daltador.report.R
import com.daltador.report.dialogs.KMLShareReport
import com.daltador.report.newui.activities.DrivesNewDetailActivity
import com.daltador.report.newui.activities.MapActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import screens.SignedIn.await

/** The other drive detail screen (reached through the manifest): show, classify, purpose, fees and photos, delete, split, KML. */
@RunWith(RobolectricTestRunner::class)
class DrivesNewDetailTest {
    private fun detail(id: Int): DrivesNewDetailActivity {
        val detail = Robolectric.buildActivity(DrivesNewDetailActivity::class.java, Intent().putExtra("id", id)).setup().get()
        await("the drive") { detail.detail != null }
        return detail
    }

    /** A drive from the server is shown, its track drawn; "open map" opens the full map. */
    @Test
    fun showsADrive() = SignedIn().use { user ->
        val detail = detail(user.drive())
        assertEquals("Home", detail.binding.tvStartPoint.text.toString())
        assertEquals("Office", detail.binding.tvEndPoint.text.toString())
        assertEquals("12.5", detail.binding.tvDistance.text.toString())
        await("the track") { detail.unclassifiedViewModel.travelPoints.value?.get(detail.journeyId)?.size == 3 }
        detail.binding.btnOpenMap.performClick()
        assertEquals(MapActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
    }

    /** Choosing "business" classifies the drive on the server and closes the screen. */
    @Test
    fun classifiesTheDrive() = SignedIn().use { user ->
        val id = user.drive()
        val detail = detail(id)
        detail.findViewById<android.view.View>(R.id.common_left_option).performClick()
        await("type 1") { user.journey(id).get("type").asInt == 1 }
        await("the screen closed") { detail.isFinishing }
    }

    /** A purpose picked in the purpose dialog is the drive's purpose on the server. */
    @Test
    fun setsThePurpose() = SignedIn().use { user ->
        user.post("purpose/add", "{\"context\":\"Client visit\",\"type\":1}")
        val id = user.drive()
        val detail = detail(id)
        detail.binding.tvPurpose.performClick()
        detail.pickFirstBusinessPurpose()
        await("the purpose saved") { user.journey(id).get("purposeName")?.asString == "Client visit" }
        await("the screen closed") { detail.isFinishing }
    }

    /** Toll, parking, remark and a picked photo are saved (the photo uploaded) and the screen closes. */
    @Test
    fun savesFeesRemarkAndPhoto() = SignedIn().use { user ->
        val id = user.drive()
        val detail = detail(id)
        detail.binding.etToll.setText("5")
        detail.binding.etParkingFee.setText("3")
        detail.binding.etFeeRemark.setText("Lunch with client")
        pickPhoto(detail.binding.rvImages)
        detail.bottomLayout!!.performClick()
        await("the screen closed") { detail.isFinishing }
        val saved = user.journey(id)
        assertEquals(5.0, saved.get("toll").asDouble, 0.0)
        assertEquals(3.0, saved.get("parkingFee").asDouble, 0.0)
        assertEquals("Lunch with client", saved.get("feeRemark").asString)
        assertTrue(saved.get("imgUrl").asString, user.server.oss.read(saved.get("imgUrl").asString)!!.contentEquals(byteArrayOf(1, 2, 3)))
    }

    /** Deleting the drive removes it on the server and closes the screen. */
    @Test
    fun deletesTheDrive() = SignedIn().use { user ->
        val detail = detail(user.drive())
        detail.binding.btnDelete.performClick()
        await("the screen closed") { detail.isFinishing }
        assertEquals(0, user.journeys().size)
    }

    /** A merged drive offers "split", which restores its two drives on the server. */
    @Test
    fun splitsAMergedDrive() = SignedIn().use { user ->
        user.post("journey/merge", "{\"ids\":[${user.drive(8)},${user.drive(10)}]}")
        val detail = detail(user.journeys()[0].get("id").asInt)
        await("the merged track") { detail.unclassifiedViewModel.mergeTravelPoints.value != null }
        detail.binding.tvSplit.performClick()
        await("the screen closed") { detail.isFinishing }
        assertEquals(2, user.journeys().size)
    }

    /** Exporting asks the server for the drive's KML; with storage access, the share sheet downloads it. */
    @Test
    fun exportsTheKml() = SignedIn().use { user ->
        val app = RuntimeEnvironment.getApplication()
        ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager)
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        val detail = detail(user.drive())
        detail.binding.btnExportKml.performClick()
        await("the share sheet") { detail.supportFragmentManager.findFragmentByTag("ReportDialog") != null }
        assertTrue(detail.kmlPath!!, user.server.oss.read(detail.kmlPath!!)!!.decodeToString().contains("<kml"))
        val sheet = detail.supportFragmentManager.findFragmentByTag("ReportDialog") as KMLShareReport
        sheet.binding.flShareOption!!.performClick()
        await("the download") { ShadowToast.getTextOfLatestToast()?.endsWith("下载成功，请到文件管理器中查看") == true }
    }
}
