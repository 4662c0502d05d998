package com.daltador.report.newui.activities

import android.os.Looper
import app.storage.StorageRegistry
import com.daltador.report.newui.HomeActivity
import com.daltador.report.widget.DialogPrivacy
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J01/J02: the privacy gate of a fresh install, and the routing of a later launch. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Before
    fun clearStores() {
        MMKV.mmkvWithID("driving").clearAll()
        MMKV.mmkvWithID("key_driving").clearAll()
    }

    @Test
    fun freshInstallShowsPrivacyDialogAndAgreeingLeadsToLogin() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = splash.supportFragmentManager.findFragmentByTag("distractedPassengerDialog") as DialogPrivacy
        assertTrue(dialog.dialog!!.isShowing)

        dialog.binding.confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val keyDriving = StorageRegistry.getStorage("key_driving")
        assertTrue(keyDriving.getBoolean("is_protection", false))
        assertTrue(keyDriving.getBoolean("is_agreePrivacy", false))
        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun storedTokenLeadsToHome() {
        StorageRegistry.getStorage("key_driving").putBoolean("is_agreePrivacy", true)
        StorageRegistry.getStorage("driving").putString("token", "a-token")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
