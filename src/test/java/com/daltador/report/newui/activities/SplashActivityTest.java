/*
 * The first test opens SplashActivity on a fresh install, where the privacy dialog shows. Pressing
 * confirm sets is_protection and is_agreePrivacy, starts LoginActivity and finishes the splash.
 * The second test stores agreement and a token before the start, and the splash goes straight to
 * HomeActivity and finishes.
 */
package com.daltador.report.newui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.storage.StorageRegistry;
import com.daltador.report.newui.HomeActivity;
import com.daltador.report.widget.DialogPrivacy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The privacy gate of a fresh install, and the routing of a later launch by the stored token. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void freshInstallShowsPrivacyDialogAndAgreeingLeadsToLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Running the looper lets the dialog fragment's transaction commit, so the lookup by tag
        // finds it. The cast would fail if the tag held another fragment.
        shadowOf(Looper.getMainLooper()).idle();
        DialogPrivacy dialog = (DialogPrivacy) splash.getSupportFragmentManager().findFragmentByTag("distractedPassengerDialog");
        assertTrue(dialog.getDialog().isShowing());

        dialog.getBinding().confirmButton.performClick();
        // The confirm handler's work, the stored flags and the start of LoginActivity, is checked
        // only after this idle.
        shadowOf(Looper.getMainLooper()).idle();

        StorageRegistry.Store keyDriving = StorageRegistry.instance.getStorage("key_driving");
        assertTrue(keyDriving.getBoolean("is_protection", false));
        assertTrue(keyDriving.getBoolean("is_agreePrivacy", false));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedTokenLeadsToHome() {
        // Only is_agreePrivacy is stored here, with no is_protection, yet together with the token
        // it is enough to route to HomeActivity.
        StorageRegistry.instance.getStorage("key_driving").putBoolean("is_agreePrivacy", true);
        StorageRegistry.instance.getStorage("driving").putString("token", "a-token");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No looper idle is needed here: the routing is done by the time setup() returns.
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
