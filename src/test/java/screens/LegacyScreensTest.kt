package screens

import app.storage.StorageRegistry
import com.daltador.report.newui.HomeActivity
import com.daltador.report.nav.acts.AccountUtil
import com.daltador.report.nav.acts.DetectionActivity
import com.daltador.report.nav.acts.LoginActivity
import com.daltador.report.nav.ui.detection.DrivingReportActivity
import org.robolectric.RuntimeEnvironment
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

    /** The detection switch turns automatic recording off on the server and in the app. */
    @Test
    fun detectionSwitchTurnsRecordingOff() = SignedIn().use { user ->
        val screen = Robolectric.buildActivity(DetectionActivity::class.java).setup().get()
        screen.binding.switchCheck.isChecked = false
        await("the server's flag") { user.info().get("isRecordJourney").asInt == 0 }
        await("the stored flag") { !StorageRegistry.getStorage("key_driving").getBoolean("detection_status", true) }
    }

    /** The fuel row opens the driving report at its fuel part. */
    @Test
    fun fuelRowOpensTheReport() = SignedIn().use {
        val screen = Robolectric.buildActivity(DetectionActivity::class.java).setup().get()
        screen.binding.tvOilDetection.performClick()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DrivingReportActivity::class.java.name, next.component!!.className)
        assertEquals(AccountUtil.TO_OIL, next.getIntExtra("type", 0))
    }
}
