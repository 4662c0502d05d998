package screens

import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import com.daltador.report.R
import com.daltador.report.dialogs.ManualJourneyDialog
import com.daltador.report.newui.adapters.UnclassifiedAdapter
import com.daltador.report.newui.fragments.AllDrivesFragment
import com.daltador.report.newui.fragments.BusinessFragment
import com.daltador.report.newui.fragments.UnClassifiedFragment
import com.daltador.report.pnetwork.bean.Records
import com.daltador.stepcounter.core.DrivingManager
import com.daltador.stepcounter.core.manager.MainManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import screens.SignedIn.await
import screens.SignedIn.idle
import java.time.LocalDate

/** The home screen's drives tab: the month's totals, its three lists, merging, and the manual start. */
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

    /** J09: the header shows the month's unclassified count and distance from the server. */
    @Test
    fun headerShowsTheMonthsUnclassifiedTotals() = SignedIn().use { user ->
        user.drive(type = 0, hour = 8)
        user.drive(type = 0, hour = 10)
        val drives = drivesTab()
        await("the month's totals") { drives.monthDrives != null }
        assertEquals("2", drives.binding.footerText.text.toString())
        assertEquals("000040", drives.binding.headerText.text.toString())
    }

    /** J10: the unclassified list shows the month's unclassified drive under its day header. */
    @Test
    fun unclassifiedTabShowsTheMonthsDrives() = SignedIn().use { user ->
        val id = user.drive(type = 0, hour = 8)
        user.drive(type = 1, hour = 9)
        val adapter = (drivesTab().fragmentMap[0] as UnClassifiedFragment).binding.recyclerView.adapter as UnclassifiedAdapter
        await("the unclassified drive") { adapter.data.any { it.viewType == 2 } }
        assertEquals(listOf(id), adapter.data.filter { it.viewType == 2 }.map { it.id })
        assertEquals(1, adapter.data.first().viewType)
    }

    /** J11: the reimbursed tab lists the business drives. */
    @Test
    fun businessTabListsBusinessDrives() = SignedIn().use { user ->
        val ids = setOf(user.drive(type = 1, hour = 8), user.drive(type = 1, hour = 10))
        user.drive(type = 2, hour = 12)
        val tab = drivesTab().business()
        await("two business drives") { tab.drives().size == 2 }
        assertEquals(ids, tab.drives().map { it.id }.toSet())
    }

    /** J12: dragging one business drive onto the other merges them into one drive. */
    @Test
    fun draggingTwoDrivesTogetherMergesThem() = SignedIn().use { user ->
        user.drive(type = 1, hour = 8)
        user.drive(type = 1, hour = 10)
        val tab = drivesTab().business()
        await("two business drives") { tab.drives().size == 2 }
        tab.binding.recyclerView.onSwapListener!!(1, 2)
        await("one merged drive") { tab.drives().size == 1 && tab.drives()[0].mergeType == 2 }
    }

    /** J24: the start button asks first; confirming hands a manual start to the recording engine. */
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
}
