package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import app.storage.StorageRegistry;
import backend.BackendServer;
import com.daltador.report.newui.activities.AccountDetailActivity;
import com.daltador.report.newui.activities.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Account: logging out (after confirming) clears the session and leads back to login. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreenTest {
    @Test
    public void logsOut() throws Exception {
        try (BackendServer server = new BackendServer(0, 0)) {
            Screens.login(server, "13800000009");
            AccountDetailActivity activity = Robolectric.buildActivity(AccountDetailActivity.class).setup().get();
            activity.getViewBinding().btnCommit.performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

            Intent[] started = new Intent[1];
            assertTrue(Screens.await(() -> (started[0] = Shadows.shadowOf(activity).peekNextStartedActivity()) != null));
            assertEquals(LoginActivity.class.getName(), started[0].getComponent().getClassName());
            assertEquals("", StorageRegistry.INSTANCE.getStorage("driving").getString("token", ""));
        }
    }
}
