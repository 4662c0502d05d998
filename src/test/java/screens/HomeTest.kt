package screens

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import app.storage.StorageRegistry
import cn.jpush.android.api.NotificationMessage
import androidx.fragment.app.DialogFragment
import com.daltador.report.dialogs.AppNoticeDialog
import com.daltador.report.dialogs.FullGuideDialog
import com.daltador.report.dialogs.InviteDialog
import com.daltador.report.newui.HomeActivity
import com.daltador.report.newui.activities.FullWebViewActivity
import com.daltador.report.newui.adapters.UnclassifiedAdapter
import com.daltador.report.newui.fragments.AllDrivesFragment
import com.daltador.report.newui.fragments.UnClassifiedFragment
import com.daltador.report.push.MileagePushService
import com.daltador.report.utils.DialogManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import screens.SignedIn.await
import java.time.LocalDate

/** The home screen's own work: its popups (announcement, invitation), the year-report link, and push messages. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private fun HomeActivity.dialog(tag: String) = supportFragmentManager.findFragmentByTag(tag)

    /** An unread announcement pops up; tapping it marks it read on the server and remembers its id. */
    @Test
    fun announcementPopupMarksRead() = SignedIn().use { user ->
        user.server.addAnnouncement(SignedIn.PHONE, "Notice", "first||second")
        val home = SignedIn.home()
        await("the notice") { home.dialog("AppNoticeDialog") != null }
        val notice = home.dialog("AppNoticeDialog") as AppNoticeDialog
        assertEquals("first\r\nsecond", notice.binding.messageText.text.toString())
        notice.binding.contentContainer.performClick()
        await("read on the server") {
            user.post("announcement/list", "{\"page\":1}").getAsJsonObject("data").getAsJsonArray("records")[0].asJsonObject.get("isRead").asInt == 1
        }
        assertEquals(notice.announcementId, StorageRegistry.getStorage("driving").getInt("announcement_id", -1))
    }

    /** A pending invitation pops up; joining makes the user the company's driver. */
    @Test
    fun invitationJoinsTheCompany() = SignedIn().use { user ->
        user.server.addInvite(SignedIn.PHONE, "Acme", "Boss")
        val home = SignedIn.home()
        await("the invitation") { home.dialog("InviteDialog") != null }
        (home.dialog("InviteDialog") as InviteDialog).binding.containerLayout!!.performClick()
        await("company driver") { user.info().get("isCompanyDriver")?.asInt == 1 }
    }

    /** A link whose instance_id names a report opens the year report with the user's token. */
    @Test
    fun yearReportLinkOpensTheReport() = SignedIn().use {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Its callers start it with NEW_TASK / CLEAR_TOP: the running one gets the link.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, home.get().packageManager.getActivityInfo(home.get().componentName, 0).launchMode)
        home.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("mileage://open?instance_id=year_report_2025")))
        val next = shadowOf(home.get()).nextStartedActivity
        assertEquals(FullWebViewActivity::class.java.name, next.component!!.className)
        val token = StorageRegistry.getStorage("driving").getString("token", "")
        assertEquals("https://www.drivelog.example/report/year?token=$token", next.getStringExtra("url"))
    }

    /** A push's arrival reloads the drives list; opening an invitation push (type 14) opens home with the invitation. */
    @Test
    fun pushReloadsListsAndOpensHome() = SignedIn().use { user ->
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val list = ((home.get().fragmentMap[0] as AllDrivesFragment).fragmentMap[0] as UnClassifiedFragment).binding.recyclerView
        SignedIn.idle()
        user.post("journey/upload", "{\"startTime\":\"${LocalDate.now()} 08:00:00\",\"endTime\":\"${LocalDate.now()} 08:30:00\",\"distance\":5,\"type\":0}")
        val app = RuntimeEnvironment.getApplication()
        MileagePushService().onNotifyMessageArrived(app, NotificationMessage())
        await("the new drive") { (list.adapter as UnclassifiedAdapter).data.any { it.viewType == 2 } }

        user.server.addInvite(SignedIn.PHONE, "Acme", "Boss")
        MileagePushService().onNotifyMessageOpened(app, NotificationMessage().apply { notificationExtras = "{\"url\":\"{\\\"typePush\\\":14}\"}" })
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, opened.component!!.className)
        assertNull(home.get().dialog("InviteDialog"))
        home.newIntent(opened)
        await("the invitation") { home.get().dialog("InviteDialog") != null }
    }

    /** Rule: the home popups show one at a time, the lowest priority number first; a tag already waiting is queued once. */
    @Test
    fun popupsQueueByPriority() = SignedIn().use {
        val home = SignedIn.home()
        val fm = home.supportFragmentManager
        fun shown() = fm.fragments.filterIsInstance<DialogFragment>().filter { it.isAdded && !it.isRemoving }.map { it.tag }
        for ((priority, tag) in listOf(100 to "shown", 100 to "later", 2 to "sooner", 2 to "sooner")) {
            DialogManager.getInstance().enqueue(FullGuideDialog.newInstance(), priority, fm, tag)
        }
        SignedIn.idle()
        for (next in listOf("shown", "sooner", "later")) {
            assertEquals(listOf(next), shown())
            (fm.findFragmentByTag(next) as DialogFragment).dismissNow()
            SignedIn.idle()
        }
        assertEquals(emptyList<String>(), shown())
    }
}
