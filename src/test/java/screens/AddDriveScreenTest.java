package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import backend.BackendServer;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.daltador.report.common.base.utils.RxNPBusUtils;
import com.daltador.report.newui.activities.AddDrivesActivity;
import com.daltador.report.pnetwork.bean.RoutePlanResult;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.List;
import oss.OssConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Add a drive by hand: a planned route is saved as a track on OSS and a journey on the backend. */
@RunWith(RobolectricTestRunner.class)
public class AddDriveScreenTest {
    @Test
    public void savesTheRouteAsAJourney() throws Exception {
        try (BackendServer server = new BackendServer(0, 0)) {
            String token = Screens.login(server, "13800000002");
            OssConfig.endpoint = server.oss.endpoint();
            AddDrivesActivity activity = Robolectric.buildActivity(AddDrivesActivity.class,
                    new Intent().putExtra("type", 1)).setup().get();

            // What RoutePlanActivity posts once AMap has planned the route.
            LatLonPoint start = new LatLonPoint(31.23, 121.47), end = new LatLonPoint(31.24, 121.48);
            DriveStep step = new DriveStep();
            step.setPolyline(List.of(start, new LatLonPoint(31.235, 121.475), end));
            DrivePath path = new DrivePath();
            path.setSteps(List.of(step));
            path.setDistance(1500f);
            path.setDuration(600L);
            RoutePlanResult result = new RoutePlanResult();
            result.setStartPoint(start);
            result.setEndPoint(end);
            result.setStartAddress("Home");
            result.setEndAddress("Office");
            result.setRouteLines(path);
            RxNPBusUtils.INSTANCE.post(result);
            activity.getViewBinding().tvStartTime.setText("08:00");
            activity.getViewBinding().tvEndTime.setText("08:10");
            activity.getViewBinding().tollInput.setText("5");

            activity.getViewBinding().flType.performClick();
            assertTrue(Screens.await(activity::isFinishing));
            JsonObject journey = Screens.post(server, "journey/list", "{\"startTime\":\"" + LocalDate.now() + "\",\"endTime\":\""
                    + LocalDate.now() + "\",\"page\":1,\"pageSize\":10}", token)
                    .getAsJsonObject("data").getAsJsonArray("records").get(0).getAsJsonObject();
            assertEquals("Office", journey.get("endPoint").getAsString());
            assertEquals(1, journey.get("isManual").getAsInt());
            assertTrue(journey.get("wayUrl").getAsString().contains("/manual/"));
        }
    }
}
