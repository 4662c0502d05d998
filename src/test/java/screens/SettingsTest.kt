package screens

import android.Manifest
import android.view.View
import app.storage.StorageRegistry
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItemV2
import com.amap.api.services.poisearch.PoiResultV2
import com.daltador.report.R
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.dialogs.AddJourneyPurposeDialog
import com.daltador.report.newui.activities.AddCommonLocationActivity
import com.daltador.report.newui.activities.CommonLocationActivity
import com.daltador.report.newui.activities.DrivesCustomTypeActivity
import com.daltador.report.newui.activities.ExpenseCostActivity
import com.daltador.report.newui.activities.MileagePermissionActivity
import com.daltador.report.newui.activities.ParkingActivity
import com.daltador.report.newui.activities.PushActivity
import com.daltador.report.newui.activities.SelectLocationActivity
import com.daltador.report.newui.activities.WorkingHourActivity
import com.daltador.report.pnetwork.bean.AddressInfo
import com.daltador.report.pnetwork.bean.JourneyDetailPurposeBean
import com.google.android.material.timepicker.MaterialTimePicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import screens.SignedIn.await
import screens.SignedIn.idle

/** The settings screens the "Me" tab opens: each one's change is the account's on the server. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private fun <A : android.app.Activity> open(screen: Class<A>) = Robolectric.buildActivity(screen).setup().get()

    private fun androidx.recyclerview.widget.RecyclerView.row(position: Int): View {
        measure(0, 0)
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** A new account's Monday start time picked on the clock (before 10 o'clock) is the working hours saved on the server. */
    @Test
    fun setsAWorkingDaysStartTime() = SignedIn().use { user ->
        StorageRegistry.getStorage("driving").putBoolean("ISAUTOMATIC_CLASSIFIED", true) // as the last user info left it
        val screen = open(WorkingHourActivity::class.java)
        await("the hours") { screen.workHourAdapter.data.isNotEmpty() }
        screen.viewBinding.hourList.row(1).findViewById<View>(R.id.rightTimeTv).performClick() // row 0 is the header
        idle()
        val picker = screen.supportFragmentManager.findFragmentByTag("MaterialTimePicker") as MaterialTimePicker
        picker.hour = 8
        picker.minute = 30
        picker.requireView().findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button).performClick()
        await("the new start time") {
            user.post("workHour/list", "{}").getAsJsonArray("data")[0].asJsonObject.get("startTime").asString == "8:30"
        }
        assertEquals("18:00", user.post("workHour/list", "{}").getAsJsonArray("data")[0].asJsonObject.get("endTime").asString)
    }

    /** A place picked and named is saved on the server and listed on the places screen. */
    @Test
    fun addsACommonPlace() = SignedIn().use { user ->
        val add = open(AddCommonLocationActivity::class.java)
        RxNPBusUtils.post(AddressInfo().apply { address = "1 Main Street"; latitude = 31.23; longitude = 121.47 }) // as the map picker posts it
        add.viewBinding.nameInput.setText("Office")
        add.viewBinding.btnCommit.performClick()
        await("the place saved") { add.isFinishing }
        val list = open(CommonLocationActivity::class.java)
        await("the place listed") { list.viewBinding.locationList.adapter!!.itemCount == 1 }
        assertEquals("Office", user.post("address/list", "{\"type\":1}").getAsJsonArray("data")[0].asJsonObject.get("name").asString)
    }

    /** A place tapped in the map picker's nearby list is handed to the screen that opened it. */
    @Test
    fun picksANearbyPlace() = SignedIn().use {
        val add = open(AddCommonLocationActivity::class.java)
        val picker = open(SelectLocationActivity::class.java)
        // What AMap's search (its servers) answers for the camera's surroundings.
        val cafe = PoiItemV2("Cafe", "2 Side Street", LatLonPoint(31.23, 121.47))
        picker.onPoiSearched(PoiResultV2(arrayListOf(cafe)), 1000)
        picker.viewBinding.resultList.row(0).findViewById<View>(R.id.cl_wrap_poi).performClick()
        assertTrue(picker.isFinishing)
        assertEquals("2 Side Street", add.selectedAddress!!.address)
        assertEquals(31.23, add.selectedAddress!!.latitude!!, 0.0)
    }

    /** The add-business-purpose dialog sends the typed name; the list reloads with it. */
    @Test
    fun addedPurposeJoinsTheBusinessList() = SignedIn().use { user ->
        val screen = open(DrivesCustomTypeActivity::class.java)
        screen.viewBinding.titleText.performClick()
        idle()
        val dialog = screen.supportFragmentManager.findFragmentByTag("ReportDialog") as AddJourneyPurposeDialog
        dialog.binding.purposeInput.setText("Client visit")
        dialog.binding.confirmButton.performClick()
        await("the new purpose in the list") {
            screen.businessAdapter.data.any { (it as? JourneyDetailPurposeBean)?.context == "Client visit" }
        }
        val reim = user.post("purpose/list", "{}").getAsJsonObject("data").getAsJsonArray("reimList")
        assertTrue(reim.any { it.asJsonObject.get("context").asString == "Client visit" })
    }

    /** A mileage rate typed in and saved, with parking switched on, is the server's rate; a lone decimal point is refused with a message. */
    @Test
    fun savesTheRate() = SignedIn().use { user ->
        val screen = open(ExpenseCostActivity::class.java)
        await("the rates") { screen.expense != null }
        screen.viewBinding.amountInput.setText(".")
        screen.viewBinding.saveButton.performClick()
        assertEquals("请输入正确的费率", ShadowToast.getTextOfLatestToast())
        screen.viewBinding.amountInput.setText("0.8")
        screen.viewBinding.thirdContainer.performClick()
        screen.viewBinding.saveButton.performClick()
        await("the rate saved") { user.post("expense/info", "{}").getAsJsonObject("data").get("costRate").asDouble == 0.8 }
        assertEquals(1, user.post("expense/info", "{}").getAsJsonObject("data").get("isParkingFee").asInt)
    }

    /** Stop-point detection switched on for 15 minutes is the account's on the server and the app's. */
    @Test
    fun setsStopPointDetection() = SignedIn().use { user ->
        val screen = open(ParkingActivity::class.java)
        screen.viewBinding.containerLayout.performClick()
        screen.viewBinding.seekBar.progress = 15
        screen.viewBinding.button.performClick()
        await("the setting saved") { user.info().get("journeyParkConfig").asInt == 1 }
        assertEquals("15", user.info().get("journeyParkDuration").asString)
        await("the app's setting") { StorageRegistry.getStorage("driving").getBoolean("is_open_parking", false) }
        assertEquals(15 * 60, StorageRegistry.getStorage("driving").getInt("enddriving_click_sensor_time", 0))
    }

    /** Switching journey push off is the user's push setting on the server. */
    @Test
    fun switchesPushOff() = SignedIn().use { user ->
        val screen = open(PushActivity::class.java)
        assertTrue(screen.viewBinding.pushSwitch.isChecked)
        screen.viewBinding.pushSwitch.isChecked = false
        await("push off") { user.info().get("journeyPushType").asInt == 0 }
    }

    /** The location row (declined once before) asks again, the app requests location with background; granted, the row shows done. */
    @Test
    fun permissionCentreRequestsLocation() = SignedIn().use {
        val location = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        location.forEach { shadowOf(RuntimeEnvironment.getApplication().packageManager).setShouldShowRequestPermissionRationale(it, true) }
        val controller = Robolectric.buildActivity(MileagePermissionActivity::class.java).setup()
        val screen = controller.get()
        assertEquals("去设置", screen.viewBinding.btnLocation.text.toString())
        screen.viewBinding.itemLayoutFive.performClick()
        idle()
        screen.supportFragmentManager.findFragmentByTag("CommonMessageDialog")!!.requireView().findViewById<View>(R.id.subtitle_text).performClick()
        idle()
        val asked = shadowOf(screen).lastRequestedPermission
        assertEquals(location.toSet(), asked.requestedPermissions.toSet())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*location)
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        controller.pause().resume() // back from the system's permission dialog
        assertEquals("已完成", screen.viewBinding.btnLocation.text.toString())
    }
}
