package screens

import android.content.DialogInterface
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import androidx.appcompat.app.AlertDialog
import com.daltador.report.R
import com.daltador.report.newui.activities.DrivesDetailActivity
import com.daltador.report.newui.activities.JourneyShareActivity
import com.daltador.report.newui.activities.MapActivity
import com.daltador.report.newui.viewmodel.QueryJourneyTravelSuccess
import com.daltador.report.newui.viewmodel.UnclassifiedViewModel
import com.daltador.report.pnetwork.ZMResponse
import com.daltador.report.pnetwork.bean.DrivingPoints
import com.daltador.report.pnetwork.bean.TravelPoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import screens.SignedIn.await
import java.time.LocalDate

/** A drive's detail screen: classify, purpose, fees and photos, delete, split, re-approve, full map, share. */
@RunWith(RobolectricTestRunner::class)
class DrivesDetailTest {
    private val today = LocalDate.now().toString()

    private fun detail(id: Int): DrivesDetailActivity {
        val detail = Robolectric.buildActivity(DrivesDetailActivity::class.java, Intent().putExtra("id", id)).setup().get()
        await("the drive") { detail.detail != null }
        return detail
    }

    private fun confirm() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    /** A drive from the server is shown; choosing "business" classifies it there. */
    @Test
    fun showsADriveAndClassifiesIt() = SignedIn().use { user ->
        val detail = detail(user.drive())
        assertEquals("Office", detail.viewBinding.totalText.text.toString())
        assertEquals("12.5", detail.viewBinding.distanceText.text.toString())
        detail.findViewById<android.view.View>(R.id.common_left_option).performClick()
        await("type 1") { user.journeys()[0].get("type").asInt == 1 }
    }

    /** A business purpose picked in the purpose dialog is the drive's purpose on the server. */
    @Test
    fun setsThePurpose() = SignedIn().use { user ->
        user.post("purpose/add", "{\"context\":\"Client visit\",\"type\":1}")
        val id = user.drive()
        val detail = detail(id)
        detail.viewBinding.labelText.performClick()
        detail.pickFirstBusinessPurpose()
        await("the purpose saved") { user.journey(id).get("purposeName")?.asString == "Client visit" }
        assertEquals("Client visit", detail.viewBinding.labelText.text.toString())
    }

    /** Toll, parking, remark and a picked photo are saved (the photo uploaded) and the screen closes. */
    @Test
    fun savesFeesRemarkAndPhoto() = SignedIn().use { user ->
        val id = user.drive()
        val detail = detail(id)
        detail.viewBinding.amountInput.setText("5")
        detail.viewBinding.remarkInput.setText("3")
        detail.viewBinding.nameInput.setText("Lunch with client")
        pickPhoto(detail.viewBinding.photoList)
        detail.tvRight.performClick()
        await("the screen closed") { detail.isFinishing }
        val saved = user.journey(id)
        assertEquals(5.0, saved.get("toll").asDouble, 0.0)
        assertEquals(3.0, saved.get("parkingFee").asDouble, 0.0)
        assertEquals("Lunch with client", saved.get("feeRemark").asString)
        assertTrue(saved.get("imgUrl").asString, user.server.oss.read(saved.get("imgUrl").asString)!!.contentEquals(byteArrayOf(1, 2, 3)))
    }

    /** A toll of a lone decimal point is saved as no toll, and the parking fee beside it is saved. */
    @Test
    fun loneDecimalPointIsNoToll() = SignedIn().use { user ->
        val id = user.drive()
        val detail = detail(id)
        detail.viewBinding.amountInput.setText(".")
        detail.viewBinding.remarkInput.setText("3")
        detail.tvRight.performClick()
        await("the screen closed") { detail.isFinishing }
        assertEquals(3.0, user.journey(id).get("parkingFee").asDouble, 0.0)
    }

    /** Deleting the drive (confirmed) removes it on the server and closes the screen. */
    @Test
    fun deletesTheDrive() = SignedIn().use { user ->
        val detail = detail(user.drive())
        detail.viewBinding.dateText.performClick()
        confirm()
        await("the screen closed") { detail.isFinishing }
        assertEquals(0, user.journeys().size)
    }

    /** A merged drive offers "split", which restores its two drives on the server. */
    @Test
    fun splitsAMergedDrive() = SignedIn().use { user ->
        user.post("journey/merge", "{\"ids\":[${user.drive(8)},${user.drive(10)}]}")
        val detail = detail(user.journeys()[0].get("id").asInt)
        detail.viewBinding.startTimeText.performClick()
        await("the screen closed") { detail.isFinishing }
        assertEquals(2, user.journeys().size)
    }

    /** A rejected company drive is sent for approval again (status 0 on the server). */
    @Test
    fun reApprovesARejectedDrive() = SignedIn().use { user ->
        val id = user.drive(fields = ",\"status\":2")
        val detail = detail(id)
        detail.viewBinding.dividerTop.performClick()
        await("status 0") { user.journey(id).get("status").asInt == 0 }
        await("the toast") { ShadowToast.getTextOfLatestToast() == "您已提交申请，等待管理员审批" }
    }

    /** Tapping the map opens the full-screen map, which draws the drive's track. */
    @Test
    fun mapTapOpensTheFullTrack() = SignedIn().use { user ->
        val detail = detail(user.drive())
        val map = detail.viewBinding.mapView
        val t = SystemClock.uptimeMillis()
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        val intent = shadowOf(detail).nextStartedActivity
        assertEquals(MapActivity::class.java.name, intent.component!!.className)
        val full = Robolectric.buildActivity(MapActivity::class.java, intent).setup().get()
        await("the track") { full.unclassifiedViewModel.drivingPointsMap.value?.get(full.journeyId)?.size == 3 }
    }

    /** Rule: a track that the server answers in parts (one per track file of a merged drive) is kept whole. */
    @Test
    fun trackInPartsIsKeptWhole() {
        val model = UnclassifiedViewModel()
        fun part(vararg latitudes: Double) = TravelPoint(latitudes.map { DrivingPoints(121.47, it, 30f) })
        QueryJourneyTravelSuccess(model, 7)(ZMResponse(code = 200, data = listOf(part(31.23, 31.235), part(31.24))))
        assertEquals(listOf(31.23, 31.235, 31.24), model.drivingPointsMap.value!![7]!!.map { it.latitude })
    }

    /** The share button opens the share screen with the drive's picture; sharing to WeChat reports it is not installed. */
    @Test
    fun sharesTheDrivePicture() = SignedIn().use { user ->
        val detail = detail(user.drive())
        await("the map picture") { com.daltador.report.utils.BitmapCache.bitmap != null }
        detail.icCommon.performClick()
        val intent = shadowOf(detail).nextStartedActivity
        assertEquals(JourneyShareActivity::class.java.name, intent.component!!.className)
        assertEquals("Office", intent.getStringExtra("endPoint"))
        val share = Robolectric.buildActivity(JourneyShareActivity::class.java, intent).setup().get()
        share.viewBinding.g.performClick()
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast()) // the WeChat stand-in: not installed
    }

    /** Rule: a drive of an hour or more shows its duration in hours; distances are rounded half-up to 0.1 km. */
    @Test
    fun showsHoursAndRoundedDistance() = SignedIn().use { user ->
        val id = user.post("journey/upload", "{\"startTime\":\"$today 08:00:00\",\"endTime\":\"$today 09:30:00\",\"distance\":12.25,\"type\":0}")
            .get("data").asString.toInt()
        val detail = detail(id)
        assertEquals("1.5", detail.viewBinding.priceText.text.toString())
        assertEquals("小时", detail.viewBinding.durationText.text.toString())
        assertEquals("12.3", detail.viewBinding.distanceText.text.toString())
    }
}
