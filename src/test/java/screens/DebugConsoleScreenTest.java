package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.storage.StorageRegistry;
import backend.BackendServer;
import com.daltador.report.R;
import com.daltador.report.debug.DebugActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Developer console: it shows the stored state and its debug switch writes is_debug. */
@RunWith(RobolectricTestRunner.class)
public class DebugConsoleScreenTest {
    @Test
    public void showsStateAndSwitchesDebugMode() throws Exception {
        try (BackendServer server = new BackendServer(0, 0)) {
            Screens.login(server, "13800000010");
            StorageRegistry.INSTANCE.getStorage("driving").putInt("user_id_pro", 42);
            DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
            assertTrue(Screens.await(() -> activity.getViewBinding().K.getText().toString().endsWith("42")));
            activity.getViewBinding().n.check(activity.getViewBinding().j.getId());
            assertEquals(true, StorageRegistry.INSTANCE.getStorage("driving").getBoolean("is_debug", false));
        }
    }
}
