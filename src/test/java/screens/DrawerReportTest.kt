package screens

import app.storage.StorageRegistry
import com.daltador.report.nav.MainActivity
import com.daltador.report.nav.acts.viewmodel.ReportViewModel
import com.daltador.report.nav.ui.dialogs.JourneyReport
import com.daltador.report.nav.ui.dialogs.ReportDialog
import com.daltador.report.nav.ui.unclasssfied.UnClassifiedFragment
import com.daltador.report.nav.ui.unclasssfied.adapter.UnclassifiedAdapter
import com.daltador.report.nav.ui.widget.HomeEmptyView
import com.daltador.report.net.bean.ReportBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import screens.SignedIn.await
import java.time.LocalDate

/** The old drawer screen's unclassified tab: with the month all classified, its card e-mails the month's report. */
@RunWith(RobolectricTestRunner::class)
class DrawerReportTest {

    /** A member's "send report" on the all-classified card mails the month's report and says where it went. */
    @Test
    fun allClassifiedCardSendsTheMonthsReport() = SignedIn().use { user ->
        user.server.markPaid(SignedIn.PHONE, 30)
        // The old screen loads no user info: the membership is stored as the sign-in left it.
        StorageRegistry.getStorage("driving").putInt("USER_MEMBER_LEVE", 1)
        val today = LocalDate.now()
        user.post("journey/upload", "{\"startTime\":\"$today 08:00:00\",\"endTime\":\"$today 08:30:00\",\"distance\":20.0,\"type\":1}")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tab = activity.supportFragmentManager.fragments.first { it is UnClassifiedFragment } as UnClassifiedFragment
        val list = tab.binding.gestureRecyclerView
        val rows = list.adapter as UnclassifiedAdapter
        await("the all-classified card") { rows.data.any { it.viewType == 3 } }
        // The tab's container has no height here, so the card's row is made and bound by hand.
        val holder = rows.createViewHolder(list, 3)
        rows.bindViewHolder(holder, rows.data.indexOfFirst { it.viewType == 3 })
        val card = holder.itemView as HomeEmptyView
        card.binding.btnSendReport.performClick()
        await("the report form") { tab.childFragmentManager.fragments.any { it is JourneyReport && it.isAdded } }
        val form = tab.childFragmentManager.fragments.first { it is JourneyReport } as JourneyReport
        form.binding.etEmail.setText("driver@example.org")
        form.binding.btnConfirm.performClick()
        await("the report mail") { user.server.mails.isNotEmpty() }
        assertEquals("driver@example.org", user.server.mails[0].get("to").asString)
        await("the sent dialog") { tab.childFragmentManager.fragments.any { it is ReportDialog && it.isAdded } }
        val sent = tab.childFragmentManager.fragments.first { it is ReportDialog } as ReportDialog
        assertEquals("driver@example.org", sent.binding.firstText.text.toString())
        assertEquals("${today.year}年${today.monthValue}月报告", sent.binding.titleText.text.toString())
    }

    /** A report the server refuses (here: no address to mail it to) publishes no report, so no "sent" dialog opens. */
    @Test
    fun refusedReportPublishesNoReport() = SignedIn().use {
        val model = ReportViewModel()
        val answers = mutableListOf<ReportBean?>()
        model.reportBeanEvent.observeForever { answers.add(it) }
        model.sendReport(-1, -1, -1, "")
        await("the answer") { answers.isNotEmpty() }
        assertNull(answers[0])
    }
}
