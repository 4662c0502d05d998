package screens

import app.storage.StorageRegistry
import com.daltador.report.newui.HomeActivity
import com.daltador.report.nav.acts.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import screens.SignedIn.await

/** The old-generation (nav.acts) screens' jobs. */
@RunWith(RobolectricTestRunner::class)
class LegacyScreensTest {

    /** The e-mail/password login signs the account in and opens home. */
    @Test
    fun emailPasswordLoginOpensHome() = SignedIn().use { user ->
        user.server.setPassword("ann@example.com", "secret1!")
        StorageRegistry.getStorage("driving").putString("token", "")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.etUserAccount.setText("ann@example.com")
        login.binding.etPassword.setText("secret1!")
        login.binding.btnCommit.performClick()
        await("home") { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertNotEquals("", StorageRegistry.getStorage("driving").getString("token", ""))
        assertEquals("ann@example.com", StorageRegistry.getStorage("key_driving").getString("USER_ACCOUNT_ACCOUNT"))
    }
}
