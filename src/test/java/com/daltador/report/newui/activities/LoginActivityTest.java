/*
 * Seeds the last account's phone number, starts LoginActivity and checks that the phone field is
 * filled and the code field is empty. It then taps the countdown text to request a code, reads
 * that code from the server and types it in. After the login tap it waits for the next activity,
 * then checks that a non-empty token and the phone number are stored and that HomeActivity was
 * started.
 */
package com.daltador.report.newui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.storage.StorageRegistry;
import backend.BackendServer;
import com.daltador.report.databinding.ActivityLoginBinding;
import com.daltador.report.newui.HomeActivity;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import screens.SignedIn;

/** Phone number + SMS code against the backend stand-in; the token is kept and home opens. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void smsCodeLoginStoresTokenAndOpensHome() throws Exception {
        // Port arguments of 0 presumably let the server pick free ports. Its URL is given to
        // Retrofit on the next line, before the activity makes any request.
        try (BackendServer server = new BackendServer(0, 0)) {
            RetrofitUrlManager.getInstance().setGlobalDomain(server.apiUrl());
            String phone = "13800000001";
            // The last account's phone number fills the phone field.
            StorageRegistry.instance.getStorage("key_driving").putString("USER_ACCOUNT_ACCOUNT", phone);
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ActivityLoginBinding binding = login.getMViewBinding();
            assertEquals(phone, binding.accountInput.getText().toString());
            assertEquals("", binding.codeInput.getText().toString());
            // Tapping the countdown text sends the code request. The code exists on the server
            // only after that request arrives, which is why the test waits.
            binding.countDownText.performClick();
            SignedIn.await("the code", () -> server.loginCode(phone) != null);
            binding.codeInput.setText(server.loginCode(phone));
            binding.loginButton.performClick();

            // peekNextStartedActivity checks for a started activity without removing it, so
            // getNextStartedActivity below can still read the same Intent.
            SignedIn.await("home", () -> shadowOf(login).peekNextStartedActivity() != null);
            String token = StorageRegistry.instance.getStorage("driving").getString("token", "");
            assertFalse(token == null || token.isEmpty());
            // The phone number is saved under "user_phone" in the "driving" store, next to the
            // token.
            assertEquals(phone, StorageRegistry.instance.getStorage("driving").getString("user_phone", ""));
            Intent next = shadowOf(login).getNextStartedActivity();
            assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}
