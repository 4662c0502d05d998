package com.daltador.report.newui.activities

import android.os.Looper
import app.storage.StorageRegistry
import backend.BackendServer
import com.daltador.report.newui.HomeActivity
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J03: phone number + SMS code against the backend stand-in; the token is kept and home opens. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun smsCodeLoginStoresTokenAndOpensHome() {
        BackendServer(0, 0).use { server ->
            RetrofitUrlManager.getInstance().setGlobalDomain(server.apiUrl())
            val phone = "13800000001"
            val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            val binding = login.viewBinding
            binding.accountInput.setText(phone)
            binding.countDownText.performClick()
            waitFor { server.loginCode(phone) != null }
            binding.codeInput.setText(server.loginCode(phone))
            binding.loginButton.performClick()

            waitFor { shadowOf(login).peekNextStartedActivity() != null }
            val token = StorageRegistry.getStorage("driving").getString("token", "")
            assertFalse(token.isNullOrEmpty())
            assertNotNull(StorageRegistry.getStorage("driving").getString("user_phone", null))
            assertEquals(HomeActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        }
    }
}
