package screens

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.daltador.report.R
import com.daltador.report.newui.activities.MessageActivity
import com.daltador.report.newui.activities.MessageDetailActivity
import com.daltador.report.newui.activities.MsgActivity
import com.daltador.report.newui.activities.QuestionActivity
import com.daltador.report.newui.activities.QuestionDetailActivity
import com.daltador.report.newui.activities.SuggestionActivity
import com.daltador.report.newui.fragments.MsgNotiFragment
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import screens.SignedIn.await

/** Messages, notices, the FAQ and feedback. */
@RunWith(RobolectricTestRunner::class)
class MessagesTest {
    private fun RecyclerView.row(position: Int): View {
        measure(0, 0)
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The announcements are listed, one opens with its text and is read on the server, "read all" marks the rest read. */
    @Test
    fun announcementsListOpenAndReadAll() = SignedIn().use { user ->
        user.server.addAnnouncement(SignedIn.PHONE, "Holiday", "Office closed.")
        user.server.addAnnouncement(SignedIn.PHONE, "New rates", "Rates change||next month.")
        val screen = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        val list = screen.viewBinding.messageList
        await("the announcements") { list.adapter != null && list.adapter!!.itemCount == 3 } // and the load-more footer
        list.row(0).performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(MessageDetailActivity::class.java.name, next.component!!.className)
        val detail = Robolectric.buildActivity(MessageDetailActivity::class.java, next).setup().get()
        assertEquals("New rates", detail.viewBinding.messageText.text.toString())
        val read = { user.post("announcement/list", "{\"page\":1}").getAsJsonObject("data").getAsJsonArray("records").map { it.asJsonObject.get("isRead").asInt } }
        await("the opened one read on the server") { read() == listOf(1, 0) }

        screen.layoutEnd!!.performClick()
        await("all read on the server") { read() == listOf(1, 1) }
    }

    /** A link without a scheme in an opened announcement, tapped where no app opens it, leaves the announcement open. */
    @Test
    fun bareLinkTapKeepsTheAnnouncementOpen() = SignedIn().use { user ->
        user.server.addAnnouncement(SignedIn.PHONE, "Help", "See www.app.example for help.")
        val screen = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        val list = screen.viewBinding.messageList
        await("the announcement") { list.adapter != null && list.adapter!!.itemCount == 2 } // and the load-more footer
        list.row(0).performClick()
        val detail = Robolectric.buildActivity(MessageDetailActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        val text = detail.viewBinding.tvContent.text as Spanned
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(detail.viewBinding.tvContent)
        assertFalse(detail.isFinishing)
    }

    /** The message centre's notices show a pending invitation first (after a refresh that follows an empty load); joining there makes the user the company's driver. */
    @Test
    fun noticesOfferTheInvitation() = SignedIn().use { user ->
        val screen = Robolectric.buildActivity(MsgActivity::class.java).setup().get()
        val notices = screen.supportFragmentManager.fragments.filterIsInstance<MsgNotiFragment>().first()
        await("the empty page") { notices.binding.emptyPage.visibility == View.VISIBLE }
        user.server.addNotice(SignedIn.PHONE, 0, "Welcome", "Drives are recorded automatically.")
        user.server.addInvite(SignedIn.PHONE, "Acme", "Boss")
        await("the refresh at rest") { notices.binding.refreshLayout.state == RefreshState.None } // autoRefresh() is ignored until then
        notices.binding.refreshLayout.autoRefresh()
        await("the notices") { notices.binding.messageList.adapter?.itemCount ?: 0 >= 3 } // invitation, two notices
        assertEquals(View.VISIBLE, notices.binding.messageList.visibility)
        assertEquals(View.GONE, notices.binding.emptyPage.visibility)
        notices.binding.messageList.row(0).findViewById<View>(R.id.tv_action).performClick()
        await("company driver") { user.info().get("isCompanyDriver")?.asInt == 1 }
    }

    /** The server's questions are listed, and a tapped one opens with its answer. */
    @Test
    fun faqListsAndOpensAQuestion() = SignedIn().use { user ->
        user.server.addQuestion("How are drives recorded?", "Automatically while you drive.")
        val screen = Robolectric.buildActivity(QuestionActivity::class.java).setup().get()
        await("the question") { screen.binding.recyclerView.adapter!!.itemCount == 1 }
        screen.binding.recyclerView.row(0).findViewById<View>(R.id.cl_wrap_question).performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(QuestionDetailActivity::class.java.name, next.component!!.className)
        assertEquals("Automatically while you drive.", next.getStringExtra("description"))
    }

    /** Feedback from the Me tab sends its text and the picked photos; the screen closes once the server has them. */
    @Test
    fun feedbackWithPhotosIsSent() = SignedIn().use { user ->
        val screen = Robolectric.buildActivity(SuggestionActivity::class.java).setup().get()
        screen.binding.recyclerView!!.row(0).findViewById<View>(R.id.fiv).performClick()
        val photos = listOf("a.jpg", "b.jpg").map { java.io.File(RuntimeEnvironment.getApplication().cacheDir, it).apply { writeBytes(byteArrayOf(1)) } }
        // What the picker answers once its compress engine has run.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(ArrayList(photos.map {
            LocalMedia.generateLocalMedia(it.path, "image/jpeg").apply { compressPath = it.path; isCompressed = true }
        }))
        SignedIn.idle()
        screen.binding.etReason.setText("The map is slow")
        screen.binding.btnSubmit.performClick()
        await("sent") { screen.isFinishing }
        assertEquals("The map is slow", user.server.suggestions[0].get("context").asString)
        assertEquals(2, user.server.suggestions[0].getAsJsonArray("files").size())
    }
}
