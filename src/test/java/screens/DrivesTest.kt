package screens

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.storage.StorageRegistry
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.help.Tip
import com.amap.api.services.route.DrivePath
import com.amap.api.services.route.DriveStep
import com.daltador.report.R
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.dialogs.DrivesTimeDialog
import com.daltador.report.dialogs.ManualJourneyDialog
import com.daltador.report.newui.activities.AddDrivesActivity
import com.daltador.report.newui.activities.DrivesDetailActivity
import com.daltador.report.newui.activities.RRAWayPositionActivity
import com.daltador.report.newui.activities.RoutePlanActivity
import com.daltador.report.newui.adapters.UnclassifiedAdapter
import com.daltador.report.newui.fragments.AllDrivesFragment
import com.daltador.report.newui.fragments.BusinessFragment
import com.daltador.report.newui.fragments.UnClassifiedFragment
import com.daltador.report.pnetwork.bean.Records
import com.daltador.report.pnetwork.bean.RoutePlanResult
import com.daltador.report.widget.AddJourneySearchView
import com.daltador.stepcounter.core.DrivingManager
import com.daltador.stepcounter.core.manager.MainManager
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
import java.time.LocalDate

/** The home screen's drives tab: the month's totals, its three lists, merging, adding a drive by hand and the manual start. */
@RunWith(RobolectricTestRunner::class)
class DrivesTest {
    private val today = LocalDate.now()

    private fun SignedIn.drive(type: Int, hour: Int): Int = post("journey/upload",
        "{\"startTime\":\"$today ${"%02d".format(hour)}:00:00\",\"endTime\":\"$today ${"%02d".format(hour)}:30:00\"," +
            "\"distance\":20.0,\"startingPoint\":\"A\",\"endPoint\":\"B\",\"type\":$type}").get("data").asString.toInt()

    private fun drivesTab() = SignedIn.home().fragmentMap[0] as AllDrivesFragment

    /** The business tab, opened from the tab's top indicator. */
    private fun AllDrivesFragment.business(): BusinessFragment {
        binding.topIndicator.findViewById<View>(R.id.first_text).performClick()
        idle()
        return fragmentMap[1] as BusinessFragment
    }

    private fun BusinessFragment.drives(): List<Records> =
        ((binding.recyclerView.adapter as ConcatAdapter).adapters.first() as com.chad.library.adapter4.BaseQuickAdapter<*, *>).items
            .filterIsInstance<Records>().filter { it.viewType == 2 }

    /** The header shows the month's unclassified count and distance from the server. */
    @Test
    fun headerShowsTheMonthsUnclassifiedTotals() = SignedIn().use { user ->
        user.drive(type = 0, hour = 8)
        user.drive(type = 0, hour = 10)
        val drives = drivesTab()
        await("the month's totals") { drives.monthDrives != null }
        assertEquals("2", drives.binding.footerText.text.toString())
        assertEquals("000040", drives.binding.headerText.text.toString())
    }

    /** The unclassified list shows the month's unclassified drive under its day header. */
    @Test
    fun unclassifiedTabShowsTheMonthsDrives() = SignedIn().use { user ->
        val id = user.drive(type = 0, hour = 8)
        user.drive(type = 1, hour = 9)
        val adapter = (drivesTab().fragmentMap[0] as UnClassifiedFragment).binding.recyclerView.adapter as UnclassifiedAdapter
        await("the unclassified drive") { adapter.data.any { it.viewType == 2 } }
        assertEquals(listOf(id), adapter.data.filter { it.viewType == 2 }.map { it.id })
        assertEquals(1, adapter.data.first().viewType)
    }

    /** The reimbursed tab lists the business drives. */
    @Test
    fun businessTabListsBusinessDrives() = SignedIn().use { user ->
        val ids = setOf(user.drive(type = 1, hour = 8), user.drive(type = 1, hour = 10))
        user.drive(type = 2, hour = 12)
        val tab = drivesTab().business()
        await("two business drives") { tab.drives().size == 2 }
        assertEquals(ids, tab.drives().map { it.id }.toSet())
        // A row's checkbox ticks it; a tap on the row opens its detail.
        val items = ((tab.binding.recyclerView.adapter as ConcatAdapter).adapters.first() as com.chad.library.adapter4.BaseQuickAdapter<*, *>).items
        val at = items.indexOfFirst { (it as? Records)?.viewType == 2 }
        fun row(): View = tab.binding.recyclerView.run {
            scrollToPosition(at)
            measure(0, 0)
            layout(0, 0, 1080, 1920)
            findViewHolderForAdapterPosition(at)!!.itemView
        }
        row().findViewById<View>(R.id.checkboxIv).performClick()
        assertTrue((items[at] as Records).isChecked)
        row().findViewById<View>(R.id.group).performClick()
        assertEquals(DrivesDetailActivity::class.java.name, shadowOf(tab.requireActivity()).nextStartedActivity.component!!.className)
    }

    /** Dragging one business drive onto the other merges them into one drive. */
    @Test
    fun draggingTwoDrivesTogetherMergesThem() = SignedIn().use { user ->
        user.drive(type = 1, hour = 8)
        user.drive(type = 1, hour = 10)
        val tab = drivesTab().business()
        await("two business drives") { tab.drives().size == 2 }
        tab.binding.recyclerView.onSwapListener!!(1, 2)
        await("one merged drive") { tab.drives().size == 1 && tab.drives()[0].mergeType == 2 }
    }

    /** A route planned for a hand-added drive is saved as a track on OSS (in the user's folder) and a drive on the server. */
    @Test
    fun addedDriveIsSavedWithItsTrack() = SignedIn().use { user ->
        // The user's id as signing in stores it.
        val id = user.info().get("id").asInt
        StorageRegistry.getStorage("driving").putInt("user_id_pro", id)
        val screen = Robolectric.buildActivity(AddDrivesActivity::class.java, Intent().putExtra("type", 1)).setup().get()
        val start = LatLonPoint(31.23, 121.47)
        val end = LatLonPoint(31.24, 121.48)
        // What RoutePlanActivity posts once AMap (its servers) has planned the route.
        RxNPBusUtils.post(RoutePlanResult().apply {
            startPoint = start
            endPoint = end
            startAddress = "Home"
            endAddress = "Office"
            routeLines = DrivePath().apply {
                steps = listOf(DriveStep().apply { polyline = listOf(start, LatLonPoint(31.235, 121.475), end) })
                distance = 1500f
                duration = 600L
            }
        })
        screen.viewBinding.tvCurrentTime.performClick()
        idle()
        val picker = screen.supportFragmentManager.findFragmentByTag("MaterialTimePicker") as MaterialTimePicker
        picker.hour = 8
        picker.minute = 5
        picker.requireView().findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button).performClick()
        screen.viewBinding.tvEndTime.text = "08:10"
        screen.viewBinding.tollInput.setText("5")
        screen.viewBinding.flType.performClick()
        await("saved") { screen.isFinishing }
        val drive = user.post("journey/list", "{\"startTime\":\"$today\",\"endTime\":\"$today\",\"page\":1}")
            .getAsJsonObject("data").getAsJsonArray("records")[0].asJsonObject
        assertEquals("Office", drive.get("endPoint").asString)
        assertEquals("$today 08:05:00", drive.get("startTime").asString)
        assertEquals(1, drive.get("isManual").asInt)
        assertTrue(drive.get("wayUrl").asString.contains("/manual/$id/"))
    }

    /** The route planner takes the start field's pick as the drive's start and the end field's as its end. */
    @Test
    fun routePlannerKeepsStartAndEnd() = SignedIn().use {
        val planner = Robolectric.buildActivity(RoutePlanActivity::class.java).setup().visible().get()
        val list = planner.viewBinding!!.routeList
        fun pick(field: EditText, place: Tip) {
            field.requestFocus()
            // What AMap's input tips (its servers) answer for the text typed.
            planner.mAdapter.setList(listOf(place))
            list.visibility = View.VISIBLE
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.cl_wrap_suggestion).performClick()
        }
        pick(planner.viewBinding!!.startInput, Tip("Home", "1 Home Rd", LatLonPoint(31.23, 121.47)))
        pick(planner.viewBinding!!.endInput, Tip("Office", "2 Office St", LatLonPoint(31.24, 121.48)))
        assertEquals("Home" to "Office", planner.uploadStartPoint to planner.uploadEndPoint)
        assertEquals(31.23, planner.startLatLng!!.latitude, 0.0)
    }

    /** Rule: a start typed without picking one of the places offered has no position, so no route is planned to it. */
    @Test
    fun typedStartWithoutAPickIsRefused() = SignedIn().use {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val screen = Robolectric.buildActivity(RRAWayPositionActivity::class.java).setup().visible().get()
        val rows = screen.mViewBinding.searchView.findViewById<RecyclerView>(R.id.resultList)
        for ((row, typed) in listOf(0 to "Home", 1 to "Office")) {
            idle()
            rows.layoutManager!!.findViewByPosition(row)!!.findViewById<EditText>(R.id.et_input).setText(typed)
        }
        AddJourneySearchView.confirmRoute(screen.mViewBinding.searchView)
        assertEquals("请重新选择你的起点，暂不支持直接输入", ShadowToast.getTextOfLatestToast())
    }

    /** The start button asks first; confirming hands a manual start to the recording engine. */
    @Test
    fun startButtonConfirmedStartsARecording() = SignedIn().use {
        MainManager.drivingManager = DrivingManager()
        MainManager.clickStarted = false
        val drives = drivesTab()
        drives.binding.startJourneyView.onStartClick!!.invoke()
        idle()
        val dialog = drives.childFragmentManager.findFragmentByTag("ManualJourneyDialog") as ManualJourneyDialog
        dialog.binding.subtitleText.performClick()
        idle()
        // A manual start is marked before the engine starts the trip (the trip store is the core's).
        assertTrue(MainManager.clickStarted)
        assertTrue(dialog.isRemoving || !dialog.isAdded)
    }

    /** Rule: switching the header to last month shows that month's totals, through its last day. */
    @Test
    fun monthSwitchCoversTheWholeMonth() = SignedIn().use { user ->
        val lastMonthsEnd = today.withDayOfMonth(1).minusDays(1)
        user.post("journey/upload", "{\"startTime\":\"$lastMonthsEnd 08:00:00\",\"endTime\":\"$lastMonthsEnd 08:30:00\",\"distance\":12.0,\"type\":0}")
        user.drive(type = 0, hour = 8)
        val drives = drivesTab()
        await("this month's totals") { drives.binding.headerText.text.toString() == "000020" }
        drives.binding.summaryText.performClick()
        idle()
        val dialog = drives.childFragmentManager.findFragmentByTag("DrivesTimeDialog") as DrivesTimeDialog
        dialog.year = lastMonthsEnd.year // as the month wheel reports a pick
        dialog.month = lastMonthsEnd.monthValue
        dialog.requireView().findViewById<View>(R.id.titleText).performClick()
        await("last month's totals") { drives.binding.headerText.text.toString() == "000012" }
        assertEquals("1", drives.binding.footerText.text.toString())
        assertEquals("${lastMonthsEnd.monthValue}月", drives.binding.summaryText.text.toString())
    }
}
