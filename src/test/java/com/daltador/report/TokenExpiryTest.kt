package com.daltador.report

import android.os.Looper
import app.storage.StorageRegistry
import backend.BackendServer
import com.daltador.report.newui.activities.LoginActivity
import com.daltador.report.newui.viewmodel.AppViewModel
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J04: a backend answer with code 508 logs the user out to the login screen. */
@RunWith(RobolectricTestRunner::class)
class TokenExpiryTest {

    @Test
    fun code508LogsOut() {
        BackendServer(0, 0).use { server ->
            RetrofitUrlManager.getInstance().setGlobalDomain(server.apiUrl())
            val app = MileageApp.app
            StorageRegistry.getStorage("driving").putString("token", "expired-token")
            app.isLogin = true

            AppViewModel().fetchUserInfo()
            val end = System.currentTimeMillis() + 15_000
            while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            val started = shadowOf(app).nextStartedActivity
            assertNotNull(started)
            assertEquals(LoginActivity::class.java.name, started.component!!.className)
            assertEquals("", StorageRegistry.getStorage("driving").getString("token", "") ?: "")
            assertFalse(app.isLogin)
        }
    }
}
