package ui

import com.daltador.report.dialogs.ManualJourneyDialog
import com.daltador.report.newui.fragments.AllDrivesFragment
import com.daltador.stepcounter.core.DrivingManager
import com.daltador.stepcounter.core.manager.MainManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** The drives tab's header: the month's totals, and the start button's manual recording. */
@RunWith(RobolectricTestRunner::class)
class AllDrivesTest {

    /** J09: the header shows the month's unclassified count and distance from the server. */
    @Test
    fun headerShowsTheMonthsUnclassifiedTotals() = SignedIn().use { user ->
        val today = LocalDate.now()
        for (hour in listOf("08", "10")) {
            user.post("journey/submit", "{\"startTime\":\"$today $hour:00:00\",\"endTime\":\"$today $hour:30:00\",\"distance\":20.0,\"type\":0}")
        }
        val drives = host(AllDrivesFragment())
        waitFor("the month's totals") { drives.monthDrives != null }
        assertEquals("2", drives.binding.footerText.text.toString())
        assertEquals("000040", drives.binding.headerText.text.toString())
    }

    /** J24: the start button asks first; confirming hands a manual start to the recording engine. */
    @Test
    fun startButtonConfirmedStartsARecording() = SignedIn().use {
        MainManager.drivingManager = DrivingManager()
        MainManager.clickStarted = false
        val drives = host(AllDrivesFragment())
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
