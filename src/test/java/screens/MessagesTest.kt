package screens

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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import screens.SignedIn.await
import java.util.concurrent.TimeUnit

/** Messages, notices, the FAQ and feedback. */
@RunWith(RobolectricTestRunner::class)
class MessagesTest {
    private fun RecyclerView.row(position: Int): View {
        measure(0, 0)
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** J42: the announcements are listed, one opens with its text, "read all" marks them read on the server. */
    @Test
    fun announcementsListOpenAndReadAll() = SignedIn().use { user ->
        user.server.addAnnouncement(SignedIn.PHONE, "New rates", "Rates change||next month.")
        val screen = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        val list = screen.viewBinding.messageList
        await("the announcement") { list.adapter != null && list.adapter!!.itemCount == 2 } // and the load-more footer
        list.row(0).performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(MessageDetailActivity::class.java.name, next.component!!.className)
        val detail = Robolectric.buildActivity(MessageDetailActivity::class.java, next).setup().get()
        assertEquals("New rates", detail.viewBinding.messageText.text.toString())

        screen.layoutEnd!!.performClick()
        await("read on the server") {
            user.post("announcement/list", "{\"page\":1}").getAsJsonObject("data").getAsJsonArray("records")[0].asJsonObject.get("isRead").asInt == 1
        }
    }

    /** J42: the message centre's notices show a pending invitation first; joining there makes the user the company's driver. */
    @Test
    fun noticesOfferTheInvitation() = SignedIn().use { user ->
        user.server.addNotice(SignedIn.PHONE, 0, "Welcome", "Drives are recorded automatically.")
        user.server.addInvite(SignedIn.PHONE, "Acme", "Boss")
        val screen = Robolectric.buildActivity(MsgActivity::class.java).setup().get()
        val notices = screen.supportFragmentManager.fragments.filterIsInstance<MsgNotiFragment>().first()
        await("the notices") { notices.binding.messageList.adapter?.itemCount ?: 0 >= 3 } // invitation, two notices
        notices.binding.messageList.row(0).findViewById<View>(R.id.tv_action).performClick()
        await("company driver") { user.info().get("isCompanyDriver")?.asInt == 1 }
    }

    /** J43: the server's questions are listed, and a tapped one opens with its answer. */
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

    /** J44: feedback takes a picked photo, but its button only closes the screen: nothing reaches the server. */
    @Test
    fun feedbackButtonOnlyCloses() = SignedIn().use { user ->
        val screen = Robolectric.buildActivity(SuggestionActivity::class.java).setup().get()
        screen.binding.recyclerView!!.row(0).findViewById<View>(R.id.fiv).performClick()
        val photo = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "screen.jpg").apply { writeBytes(byteArrayOf(1)) }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(arrayListOf(LocalMedia.generateLocalMedia(photo.path, "image/jpeg")))
        SignedIn.idle()
        assertEquals(2, screen.binding.recyclerView!!.adapter!!.itemCount) // the photo and the add tile
        screen.binding.button!!.performClick()
        assertTrue(screen.isFinishing)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(user.server.suggestions.isEmpty())
    }
}
