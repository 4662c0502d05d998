/*
 * Tests buying membership, the free-membership campaign and the local member check. The two
 * purchase tests run in a SignedIn block and read the result from the server (pay/status,
 * activity/info, vipType from info()) and from the latest toast. The last test needs no server: it
 * writes the level and expiry into the driving store and calls MainManager.isMemberLevelOne after
 * each change.
 */
package screens

import android.Manifest
import app.storage.StorageRegistry
import com.daltador.report.pay.FreeVipActivity
import com.daltador.report.pay.PaymentActivity
import com.daltador.report.pay.alipay.AliPayEntryActivity
import com.daltador.report.pay.dialogs.FreeVipDialog
import com.luck.picture.lib.config.SelectorProviders
import com.daltador.stepcounter.core.manager.MainManager
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import screens.SignedIn.await
import java.util.concurrent.TimeUnit

/** Membership: buying it (the payment stand-ins pay nothing) and the free campaign. */
@RunWith(RobolectricTestRunner::class)
class MembershipTest {

    /** An order is made for the chosen product and handed to Alipay (the pay method until one is chosen), whose stand-in pays nothing: it stays unpaid. */
    @Test
    fun boughtOrderStaysUnpaid() = SignedIn().use { user ->
        val screen = Robolectric.buildActivity(PaymentActivity::class.java).setup().get()
        // payAdapter stays null until the screen sets it, so the wait also covers its creation.
        await("the products") { screen.payAdapter?.data?.size == 2 }
        screen.viewBinding.boldText.performClick()
        await("Alipay") { shadowOf(screen).peekNextStartedActivity() != null }
        val pay = shadowOf(screen).nextStartedActivity
        assertEquals(AliPayEntryActivity::class.java.name, pay.component!!.className)
        // The order number travels in key_trade_id; pay/status is later asked about it.
        val orderNo = pay.getStringExtra("key_trade_id")!!
        // The pay screen is built from the very intent handed over, so it gets that order.
        Robolectric.buildActivity(AliPayEntryActivity::class.java, pay).setup()
        // Moves the main looper's clock on two seconds, running delayed work that falls due in
        // that time.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertFalse(user.post("pay/status", "{\"orderNo\":\"$orderNo\",\"type\":1}").get("data").asBoolean)
        // An unpaid order leaves the payment screen open.
        assertFalse(screen.isFinishing)
        assertEquals(0, user.info().get("vipType").asInt)
    }

    /** A screenshot picked for the free campaign is uploaded and submitted; the reward is then claimed, membership stays unpaid. */
    @Test
    fun freeCampaignClaimsTheReward() = SignedIn().use { user ->
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        // priceText opens FreeVipDialog; idle() lets it be added before it is found by its tag.
        val screen = Robolectric.buildActivity(FreeVipActivity::class.java).setup().get()
        screen.viewBinding.priceText.performClick()
        SignedIn.idle()
        (screen.supportFragmentManager.findFragmentByTag("FreeVipDialog") as FreeVipDialog).binding.benefitsList.performClick()
        val shot = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "rating.jpg").apply { writeBytes(byteArrayOf(7)) }
        // The screenshot is given as realPath, not compressPath as in the feedback tests.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(arrayListOf(LocalMedia.generateLocalMedia(shot.path, "image/jpeg").apply { realPath = shot.path }))
        // The exact toast text the screen shows after the screenshot is submitted.
        await("submitted") { ShadowToast.getTextOfLatestToast() == "已提交，稍后领取奖励" }

        screen.viewBinding.titleText.performClick()
        await("the reward") { ShadowToast.getTextOfLatestToast() == "奖励领取成功" }
        // isReceive 1 shows the claim was recorded, while vipType below stays 0.
        assertEquals(1, user.post("activity/info", "{}").getAsJsonObject("data").get("isReceive").asInt)
        assertEquals(0, user.info().get("vipType").asInt)
    }

    /** Rule: a member is level 1 with an expiry not yet passed (none counts as not passed). */
    @Test
    fun membershipEndsAtItsExpiry() {
        // No SignedIn here: the check reads only the driving store.
        val driving = StorageRegistry.getStorage("driving")
        val time = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        driving.putInt("USER_MEMBER_LEVE", 1)
        // Expiry one day ahead with level 1 counts as a member.
        driving.putString("vip_expire_time", java.time.LocalDateTime.now().plusDays(1).format(time))
        assertTrue(MainManager.isMemberLevelOne())
        // One minute past expiry is no longer a member, though the level is still 1.
        driving.putString("vip_expire_time", java.time.LocalDateTime.now().minusMinutes(1).format(time))
        assertFalse(MainManager.isMemberLevelOne())
        driving.putString("vip_expire_time", "")
        assertTrue(MainManager.isMemberLevelOne())
        // Level 0 is not a member.
        driving.putInt("USER_MEMBER_LEVE", 0)
        assertFalse(MainManager.isMemberLevelOne())
    }
}
