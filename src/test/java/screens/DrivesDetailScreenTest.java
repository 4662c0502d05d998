package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import backend.BackendServer;
import com.daltador.report.R;
import com.daltador.report.newui.activities.DrivesDetailActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Drive detail: a drive from the backend is shown, and choosing "business" classifies it there. */
@RunWith(RobolectricTestRunner.class)
public class DrivesDetailScreenTest {
    @Test
    public void showsADriveAndClassifiesIt() throws Exception {
        try (BackendServer server = new BackendServer(0, 0)) {
            String token = Screens.login(server, "13800000001");
            Screens.post(server, "journey/insert", "{\"startTime\":\"2025-03-02 08:00:00\",\"endTime\":\"2025-03-02 08:30:00\","
                    + "\"distance\":12.5,\"startingPoint\":\"Home\",\"endPoint\":\"Office\",\"type\":0}", token);
            int id = Screens.post(server, "journey/list", "{\"startTime\":\"2025-03-01\",\"endTime\":\"2025-03-31\",\"page\":1,\"pageSize\":10}", token)
                    .getAsJsonObject("data").getAsJsonArray("records").get(0).getAsJsonObject().get("id").getAsInt();

            ActivityController<DrivesDetailActivity> c = Robolectric.buildActivity(DrivesDetailActivity.class,
                    new Intent().putExtra("id", id)).setup();
            DrivesDetailActivity activity = c.get();
            assertTrue(Screens.await(() -> "Office".contentEquals(activity.getViewBinding().totalText.getText())));
            assertEquals("12.5", activity.getViewBinding().distanceText.getText().toString());

            activity.findViewById(R.id.common_left_option).performClick();
            assertTrue(Screens.await(activity::isFinishing));
            assertEquals(1, Screens.post(server, "journey/detail?id=" + id, "{}", token)
                    .getAsJsonObject("data").get("type").getAsInt());
        }
    }
}
