package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;
import com.daltador.report.common.base.utils.RxNPBusUtils;
import com.daltador.report.newui.activities.AddCommonLocationActivity;
import com.daltador.report.newui.activities.CommonLocationActivity;
import com.daltador.report.pnetwork.bean.AddressInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Places: a place picked and named is saved on the backend and listed on the places screen. */
@RunWith(RobolectricTestRunner.class)
public class PlacesScreenTest {
    @Test
    public void addsACommonPlace() throws Exception {
        try (BackendServer server = new BackendServer(0, 0)) {
            String token = Screens.login(server, "13800000004");
            AddCommonLocationActivity add = Robolectric.buildActivity(AddCommonLocationActivity.class).setup().get();
            AddressInfo picked = new AddressInfo();
            picked.setAddress("1 Main Street");
            picked.setLatitude(31.23);
            picked.setLongitude(121.47);
            RxNPBusUtils.INSTANCE.post(picked);
            add.getViewBinding().nameInput.setText("Office");
            add.getViewBinding().btnCommit.performClick();
            assertTrue(Screens.await(add::isFinishing));

            CommonLocationActivity list = Robolectric.buildActivity(CommonLocationActivity.class).setup().get();
            assertTrue(Screens.await(() -> list.getViewBinding().locationList.getAdapter().getItemCount() == 1));
            assertEquals("Office", Screens.post(server, "address/list", "{\"type\":1}", token)
                    .getAsJsonArray("data").get(0).getAsJsonObject().get("name").getAsString());
        }
    }
}
