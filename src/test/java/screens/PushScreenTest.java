package screens;

import static org.junit.Assert.assertTrue;

import backend.BackendServer;
import com.daltador.report.newui.activities.PushActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Push: switching journey push off is the user's push setting on the backend. */
@RunWith(RobolectricTestRunner.class)
public class PushScreenTest {
    @Test
    public void switchesPushOff() throws Exception {
        try (BackendServer server = new BackendServer(0, 0)) {
            String token = Screens.login(server, "13800000008");
            PushActivity activity = Robolectric.buildActivity(PushActivity.class).setup().get();
            assertTrue(activity.getViewBinding().pushSwitch.isChecked());
            activity.getViewBinding().pushSwitch.setChecked(false);
            assertTrue(Screens.await(() -> pushType(server, token) == 0));
        }
    }

    private static int pushType(BackendServer server, String token) {
        try {
            return Screens.post(server, "user/info", "{}", token).getAsJsonObject("data").get("journeyPushType").getAsInt();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
