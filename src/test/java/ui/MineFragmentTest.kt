package ui

import com.daltador.report.newui.HomeActivity
import com.daltador.report.newui.fragments.MineFragment
import com.daltador.report.pay.PaymentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The "Me" tab: its switch rows change the account on the server, members only for auto-classify. */
@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {

    /** J29: the home screen's "Me" tab; its auto-record row turns recording off (isRecordJourney 0 on the server). */
    @Test
    fun autoRecordRowTurnsRecordingOff() = SignedIn().use { user ->
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.mViewBinding.bottomNavigation.binding.tabSecond.performClick()
        idle()
        val mine = home.fragmentMap[2] as MineFragment
        assert(mine.isVisible)
        assert(mine.binding.soundSwitch.isChecked)
        mine.binding.footerLayout.performClick()
        assertFalse(mine.binding.soundSwitch.isChecked)
        waitFor("isRecordJourney 0") { user.post("user/info").getAsJsonObject("data").get("isRecordJourney").asInt == 0 }
    }

    /** J30: a non-member's auto-classify row opens the payment screen and leaves the setting. */
    @Test
    fun autoClassifyRowAsksANonMemberToPay() = SignedIn().use { user ->
        val mine = host(MineFragment())
        mine.binding.containerLayout.performClick()
        val next = shadowOf(mine.requireActivity()).nextStartedActivity
        assertEquals(PaymentActivity::class.java.name, next.component!!.className)
        assertEquals(0, user.post("user/info").getAsJsonObject("data").get("isAutomatic").asInt)
    }
}
