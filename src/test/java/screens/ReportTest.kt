/*
 * Tests the home screen's report tab. reports() opens the tab from the bottom navigation and takes
 * its fragment, and tapFirstRange and dialog<D>() wait until the chip rows or a child dialog exist
 * before acting on them. Tests then check the fragment's own state (pdfAdapter, pdfUrl,
 * reportInfo, a private startDate read by reflection), the mails the server holds, or the next
 * activity started.
 */
package screens

import android.view.View
import androidx.fragment.app.DialogFragment
import app.storage.StorageRegistry
import com.daltador.report.R
import com.daltador.report.dialogs.JourneyEmailReport
import com.daltador.report.dialogs.MessageDialog
import com.daltador.report.dialogs.PDFDownloadDialog
import com.daltador.report.newui.fragments.ReportFragments
import com.daltador.report.pay.PaymentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import screens.SignedIn.await
import java.time.LocalDate

/** The report tab: a range tap makes the PDF, members export it by e-mail, others are sent to pay. */
@RunWith(RobolectricTestRunner::class)
class ReportTest {

    /** The home screen's report tab. */
    private fun reports(): ReportFragments {
        val home = SignedIn.home()
        // tabThird shows the fragment kept at index 1 of fragmentMap; idle() lets the switch
        // finish first.
        home.mViewBinding.bottomNavigation.binding.tabThird.performClick()
        SignedIn.idle()
        return home.fragmentMap[1] as ReportFragments
    }

    private fun ReportFragments.tapFirstRange() {
        // The chips are bound only after they load, so the first holder is awaited before the
        // click.
        await("the range chips") { binding.firstList.findViewHolderForAdapterPosition(0) != null }
        binding.firstList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.cl_wrap).performClick()
    }

    /**
     * reified lets is D be checked at run time; the last matching fragment is returned, the newest
     * when one is shown again.
     */
    private inline fun <reified D : DialogFragment> ReportFragments.dialog(): D {
        await("a ${D::class.java.simpleName}") { childFragmentManager.fragments.any { it is D && it.isAdded } }
        return childFragmentManager.fragments.last { it is D } as D
    }

    /** Tapping a range has the server make the report; its PDF is downloaded and paged. */
    @Test
    fun rangeTapShowsTheReportPdf() = SignedIn().use { user ->
        val reports = reports()
        reports.tapFirstRange()
        // pdfAdapter becomes non-null once the PDF is downloaded.
        await("the downloaded report") { reports.pdfAdapter != null }
        assertTrue(reports.pdfUrl!!, reports.pdfUrl!!.contains("reports") && reports.pdfUrl!!.endsWith(".pdf"))
        // The share title names the range tapped.
        val chip = reports.binding.firstList.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
        val range = chip.data[0] as com.daltador.report.pnetwork.bean.ReportDate
        // startDate is private, so reflection reads it to compare with the first chip's startTime.
        val startDate = ReportFragments::class.java.getDeclaredField("startDate").apply { isAccessible = true }
        assertEquals(range.startTime, startDate.get(reports))
    }

    /** A member's export, option 1, sends the report to the e-mail address entered. */
    @Test
    fun memberExportSendsTheReportByEmail() = SignedIn().use { user ->
        user.server.markPaid(SignedIn.PHONE, 30)
        val reports = reports()
        // Waits until the stored level is 1, so the share tap takes the member path.
        await("the membership from the server") { StorageRegistry.getStorage("driving").getInt("USER_MEMBER_LEVE", 0) == 1 }
        reports.binding.shareImage.performClick()
        reports.dialog<PDFDownloadDialog>().binding.firstOptionLayout.performClick()
        val email = reports.dialog<JourneyEmailReport>()
        // driver has no domain, so submitting leaves the dialog added and sends nothing.
        email.binding.emailInput.setText("driver")
        email.binding.submitButton.performClick()
        assertTrue(email.isAdded)
        email.binding.emailInput.setText("driver@example.org")
        email.binding.submitButton.performClick()
        await("the report mail") { user.server.mails.isNotEmpty() }
        assertEquals("driver@example.org", user.server.mails[0].get("to").asString)
    }

    /** A non-member's export explains it is for members and opens the payment screen. */
    @Test
    fun nonMemberExportLeadsToPayment() = SignedIn().use {
        val reports = reports()
        reports.binding.shareImage.performClick()
        reports.dialog<MessageDialog>().binding.buttonText.performClick()
        val next = shadowOf(reports.requireActivity()).nextStartedActivity
        assertEquals(PaymentActivity::class.java.name, next.component!!.className)
    }

    /** Rule: each range chip asks for its own dates: today, last month (through its last day), this month, this year. */
    @Test
    fun rangeChipsCoverTheirDates() = SignedIn().use { user ->
        val today = LocalDate.now()
        // Day 1 of this month minus one day: the last day of last month, e.g. the end of February
        // when run in March.
        val lastMonthsEnd = today.withDayOfMonth(1).minusDays(1)
        // Two drives: 12 km on last month's last day and 20 km today.
        for ((day, km) in listOf(lastMonthsEnd to 12, today to 20)) {
            user.post("journey/upload", "{\"startTime\":\"$day 08:00:00\",\"endTime\":\"$day 08:30:00\",\"distance\":$km,\"type\":1}")
        }
        val reports = reports()
        await("the range chips") { reports.binding.firstList.findViewHolderForAdapterPosition(0) != null }
        // This year adds both, 12 + 20 = 32, except in January, when last month's drive falls in
        // the previous year and leaves 20.
        val thisYear = if (lastMonthsEnd.year == today.year) 32.0 else 20.0
        // Chips 1 today, 2 last month, 3 this month, 0 this year; this month gets 20 as last
        // month's drive lies outside it.
        for ((chip, km) in listOf(1 to 20.0, 2 to 12.0, 3 to 20.0, 0 to thisYear)) {
            // Cleared so the await sees this chip's report, not the one loaded for the chip
            // before.
            reports.reportInfo = null
            // Scrolling makes the chip's holder exist before it is clicked.
            reports.binding.firstList.scrollToPosition(chip)
            await("chip $chip") { reports.binding.firstList.findViewHolderForAdapterPosition(chip) != null }
            reports.binding.firstList.findViewHolderForAdapterPosition(chip)!!.itemView.findViewById<View>(R.id.cl_wrap).performClick()
            await("chip $chip's report") { reports.reportInfo != null }
            assertEquals("chip $chip", km, reports.reportInfo!!.totalDistance!!, 0.0)
        }
    }
}
