package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;
import com.daltador.report.newui.activities.ExpenseCostActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Rates: a mileage rate typed in and saved is the backend's rate. */
@RunWith(RobolectricTestRunner.class)
public class RatesScreenTest {
    @Test
    public void savesTheRate() throws Exception {
        try (BackendServer server = new BackendServer(0, 0)) {
            String token = Screens.login(server, "13800000007");
            ExpenseCostActivity activity = Robolectric.buildActivity(ExpenseCostActivity.class).setup().get();
            assertTrue(Screens.await(() -> activity.getExpense() != null));
            activity.getViewBinding().amountInput.setText("0.8");
            activity.getViewBinding().saveButton.performClick();
            assertTrue(Screens.await(() -> rate(server, token) == 0.8));
        }
    }

    private static double rate(BackendServer server, String token) {
        try {
            com.google.gson.JsonElement r = Screens.post(server, "expense/info", "{}", token).getAsJsonObject("data").get("costRate");
            return r == null || r.isJsonNull() ? -1 : r.getAsDouble();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
