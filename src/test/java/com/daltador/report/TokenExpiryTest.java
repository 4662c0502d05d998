package com.daltador.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.storage.StorageRegistry;
import backend.BackendServer;
import com.daltador.report.newui.activities.LoginActivity;
import com.daltador.report.newui.viewmodel.AppViewModel;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import screens.SignedIn;

/** J04: a backend answer with code 508 logs the user out to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class TokenExpiryTest {

    @Test
    public void code508LogsOut() throws Exception {
        try (BackendServer server = new BackendServer(0, 0)) {
            RetrofitUrlManager.getInstance().setGlobalDomain(server.apiUrl());
            MileageApp app = MileageApp.Companion.getApp();
            StorageRegistry.instance.getStorage("driving").putString("token", "expired-token");
            app.setLogin(true);

            new AppViewModel().fetchUserInfo();
            SignedIn.await("the login screen", () -> shadowOf(app).peekNextStartedActivity() != null);
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("", StorageRegistry.instance.getStorage("driving").getString("token", ""));
            assertFalse(app.isLogin());
        }
    }
}
