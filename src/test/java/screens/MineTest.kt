package screens

import app.storage.StorageRegistry
import com.daltador.report.newui.activities.LoginActivity
import com.daltador.report.newui.fragments.MineFragment
import com.daltador.report.pay.PaymentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import screens.SignedIn.await

/** The home screen's "Me" tab: its switch rows change the account on the server, members only for auto-classify. */
@RunWith(RobolectricTestRunner::class)
class MineTest {
    private fun mine(): MineFragment {
        val home = SignedIn.home()
        home.mViewBinding.bottomNavigation.binding.tabSecond.performClick()
        SignedIn.idle()
        return home.fragmentMap[2] as MineFragment
    }

    /** Logging out from the Me tab opens the login screen and ends the home screen under it. */
    @Test
    fun logoutEndsTheHomeScreen() = SignedIn().use {
        val mine = mine()
        val home = mine.requireActivity()
        mine.binding.logoutItem.performClick()
        await("home ended") { home.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(home.application).nextStartedActivity.component!!.className)
    }

    /** The auto-record row turns recording off (isRecordJourney 0 on the server). */
    @Test
    fun autoRecordRowTurnsRecordingOff() = SignedIn().use { user ->
        val mine = mine()
        assertTrue(mine.isVisible && mine.binding.soundSwitch.isChecked)
        mine.binding.footerLayout.performClick()
        assertFalse(mine.binding.soundSwitch.isChecked)
        await("isRecordJourney 0") { user.info().get("isRecordJourney").asInt == 0 }
    }

    /** Rule: a change the server refuses (here, for an expired session) leaves the stored flag as it was. */
    @Test
    fun refusedChangeKeepsTheStoredFlag() = SignedIn().use {
        val mine = mine()
        StorageRegistry.getStorage("key_driving").putBoolean("detection_status", true)
        StorageRegistry.getStorage("driving").putString("token", "expired")
        mine.binding.footerLayout.performClick()
        await("the refusal") { mine.appViewModel.cancellationEvent.value == false }
        assertTrue(StorageRegistry.getStorage("key_driving").getBoolean("detection_status", false))
    }

    /** A member's auto-classify row turns auto-classification on (isAutomatic 1 on the server). */
    @Test
    fun autoClassifyRowTurnsItOnForAMember() = SignedIn().use { user ->
        user.server.markPaid(SignedIn.PHONE, 30)
        val mine = mine()
        await("the membership") { StorageRegistry.getStorage("driving").getInt("USER_MEMBER_LEVE", 0) == 1 }
        mine.binding.containerLayout.performClick()
        assertTrue(mine.binding.pushSwitch.isChecked)
        await("isAutomatic 1") { user.info().get("isAutomatic").asInt == 1 }
    }

    /** Rule: a non-member's auto-classify row opens the payment screen and leaves the setting. */
    @Test
    fun autoClassifyRowAsksANonMemberToPay() = SignedIn().use { user ->
        val mine = mine()
        mine.binding.containerLayout.performClick()
        assertEquals(PaymentActivity::class.java.name, shadowOf(mine.requireActivity()).nextStartedActivity.component!!.className)
        assertEquals(0, user.info().get("isAutomatic").asInt)
    }
}
