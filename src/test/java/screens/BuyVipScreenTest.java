package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import backend.BackendServer;
import com.daltador.report.pay.PaymentActivity;
import com.daltador.report.pay.alipay.AliPayEntryActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Buy VIP: an order is made for the chosen product, Alipay (stand-in) pays nothing, the order stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class BuyVipScreenTest {
    @Test
    public void orderStaysUnpaid() throws Exception {
        try (BackendServer server = new BackendServer(0, 0)) {
            String token = Screens.login(server, "13800000003");
            PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class).setup().get();
            assertTrue(Screens.await(() -> activity.getPayAdapter().getData().size() == 2));

            activity.getViewBinding().boldText.performClick();
            Intent[] started = new Intent[1];
            assertTrue(Screens.await(() -> (started[0] = Shadows.shadowOf(activity).peekNextStartedActivity()) != null));
            assertEquals(AliPayEntryActivity.class.getName(), started[0].getComponent().getClassName());
            String orderNo = started[0].getStringExtra("key_trade_id");
            assertFalse(orderNo.isEmpty());

            Robolectric.buildActivity(AliPayEntryActivity.class, started[0]).setup();
            Screens.await(() -> false);
            assertFalse(Screens.post(server, "pay/status", "{\"orderNo\":\"" + orderNo + "\",\"type\":1}", token).get("data").getAsBoolean());
            assertFalse(activity.isFinishing());
        }
    }
}
