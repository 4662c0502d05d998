package screens;

import static org.junit.Assert.assertTrue;

import backend.BackendServer;
import com.daltador.report.newui.activities.MessageActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Messages: the user's announcements are listed (one row plus the list's load-more footer). */
@RunWith(RobolectricTestRunner.class)
public class MessagesScreenTest {
    @Test
    public void listsAnnouncements() throws Exception {
        try (BackendServer server = new BackendServer(0, 0)) {
            Screens.login(server, "13800000006");
            server.addAnnouncement("13800000006", "New rates", "Rates change next month.");
            MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
            // The screen's pull-to-refresh action (its refresh layout sits in a status layout and does not
            // start its own refresh animation under Robolectric).
            activity.getMsgViewModel().loadAnnouncementList();
            assertTrue(Screens.await(() -> activity.getViewBinding().messageList.getAdapter() != null
                    && activity.getViewBinding().messageList.getAdapter().getItemCount() == 2));
        }
    }
}
