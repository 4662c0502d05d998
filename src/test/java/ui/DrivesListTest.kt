package ui

import androidx.recyclerview.widget.ConcatAdapter
import com.daltador.report.newui.adapters.UnclassifiedAdapter
import com.daltador.report.newui.fragments.BusinessFragment
import com.daltador.report.newui.fragments.UnClassifiedFragment
import com.daltador.report.pnetwork.bean.Records
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** The drives tabs list what the server holds for the month, and merge two drives dragged together. */
@RunWith(RobolectricTestRunner::class)
class DrivesListTest {
    private val today = LocalDate.now()
    private val monthStart = today.withDayOfMonth(1).toString()
    private val monthEnd = today.withDayOfMonth(today.lengthOfMonth()).toString()

    private fun SignedIn.drive(type: Int, hour: Int): Int = post("journey/upload",
        "{\"startTime\":\"$today ${"%02d".format(hour)}:00:00\",\"endTime\":\"$today ${"%02d".format(hour)}:30:00\"," +
            "\"distance\":12.5,\"startingPoint\":\"A\",\"endPoint\":\"B\",\"type\":$type}").get("data").asString.toInt()

    private fun BusinessFragment.drives(): List<Records> =
        ((binding.recyclerView.adapter as ConcatAdapter).adapters.first().let { bridge ->
            (bridge as com.chad.library.adapter4.BaseQuickAdapter<*, *>).items
        }).filterIsInstance<Records>().filter { it.viewType == 2 }

    /** J10: the unclassified tab shows the month's unclassified drive under its day header. */
    @Test
    fun unclassifiedTabShowsTheMonthsDrives() = SignedIn().use { user ->
        val id = user.drive(type = 0, hour = 8)
        user.drive(type = 1, hour = 9)
        val tab = UnClassifiedFragment().apply { startTime = monthStart; endTime = monthEnd }
        host(tab)
        val adapter = tab.binding.recyclerView.adapter as UnclassifiedAdapter
        waitFor("the unclassified drive") { adapter.data.any { it.viewType == 2 } }
        assertEquals(listOf(id), adapter.data.filter { it.viewType == 2 }.map { it.id })
        assertEquals(1, adapter.data.first().viewType)
    }

    /** J11: the reimbursed tab lists the business drives, each day under a header. */
    @Test
    fun businessTabListsBusinessDrives() = SignedIn().use { user ->
        val ids = listOf(user.drive(type = 1, hour = 8), user.drive(type = 1, hour = 10))
        user.drive(type = 2, hour = 12)
        val tab = BusinessFragment().apply { queryStart = monthStart; queryEnd = monthEnd }
        host(tab)
        waitFor("two business drives") { tab.drives().size == 2 }
        assertEquals(ids.toSet(), tab.drives().map { it.id }.toSet())
    }

    /** J12: dragging one business drive onto the other merges them into one drive. */
    @Test
    fun draggingTwoDrivesTogetherMergesThem() = SignedIn().use { user ->
        user.drive(type = 1, hour = 8)
        user.drive(type = 1, hour = 10)
        val tab = BusinessFragment().apply { queryStart = monthStart; queryEnd = monthEnd }
        host(tab)
        waitFor("two business drives") { tab.drives().size == 2 }
        tab.binding.recyclerView.onSwapListener!!(1, 2)
        waitFor("one merged drive") { tab.drives().size == 1 && tab.drives()[0].mergeType == 1 }
    }
}
