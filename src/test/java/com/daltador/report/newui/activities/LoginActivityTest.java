package com.daltador.report.newui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import app.storage.StorageRegistry;
import backend.BackendServer;
import com.daltador.report.databinding.ActivityLoginBinding;
import com.daltador.report.newui.HomeActivity;
import java.util.function.BooleanSupplier;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J03: phone number + SMS code against the backend stand-in; the token is kept and home opens. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void smsCodeLoginStoresTokenAndOpensHome() throws Exception {
        try (BackendServer server = new BackendServer(0, 0)) {
            RetrofitUrlManager.getInstance().setGlobalDomain(server.apiUrl());
            String phone = "13800000001";
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ActivityLoginBinding binding = login.getMViewBinding();
            binding.accountInput.setText(phone);
            binding.countDownText.performClick();
            waitFor(() -> server.loginCode(phone) != null);
            binding.codeInput.setText(server.loginCode(phone));
            binding.loginButton.performClick();

            waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
            String token = StorageRegistry.instance.getStorage("driving").getString("token", "");
            assertFalse(token == null || token.isEmpty());
            assertEquals(phone, StorageRegistry.instance.getStorage("driving").getString("user_phone", ""));
            Intent next = shadowOf(login).getNextStartedActivity();
            assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}
