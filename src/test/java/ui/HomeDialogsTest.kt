package ui

import com.daltador.report.dialogs.AppNoticeDialog
import com.daltador.report.dialogs.InviteDialog
import com.daltador.report.newui.HomeActivity
import app.storage.StorageRegistry
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The home screen's own popups: the newest unread announcement and a pending company invitation. */
@RunWith(RobolectricTestRunner::class)
class HomeDialogsTest {

    @Before
    fun idleDialogQueue() = resetDialogQueue()

    /** J41: an unread announcement pops up; tapping it marks it read on the server and remembers its id. */
    @Test
    fun announcementPopupMarksRead() = SignedIn().use { user ->
        user.addAnnouncement("Notice", "first||second")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitFor("the notice") { home.supportFragmentManager.findFragmentByTag("AppNoticeDialog") != null }
        val notice = home.supportFragmentManager.findFragmentByTag("AppNoticeDialog") as AppNoticeDialog
        assertEquals("first\r\nsecond", notice.binding.messageText.text.toString())
        notice.binding.contentContainer.performClick()
        waitFor("read on the server") {
            user.post("announcement/list", "{\"page\":1}").getAsJsonObject("data").getAsJsonArray("records")[0].asJsonObject.get("isRead").asInt == 1
        }
        assertEquals(notice.announcementId, StorageRegistry.getStorage("driving").getInt("announcement_id", -1))
    }

    /** J41: a pending invitation pops up; joining makes the user the company's driver. */
    @Test
    fun invitationJoinsTheCompany() = SignedIn().use { user ->
        user.addInvite("Acme", "Boss")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitFor("the invitation") { home.supportFragmentManager.findFragmentByTag("InviteDialog") != null }
        val invite = home.supportFragmentManager.findFragmentByTag("InviteDialog") as InviteDialog
        invite.binding.containerLayout!!.performClick()
        waitFor("company driver") { user.post("user/info").getAsJsonObject("data").get("isCompanyDriver")?.asInt == 1 }
    }
}
