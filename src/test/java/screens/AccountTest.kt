package screens

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.storage.StorageRegistry
import com.daltador.report.dialogs.UpdateUserDialog
import com.daltador.report.newui.activities.AccountDetailActivity
import com.daltador.report.newui.activities.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import screens.SignedIn.await
import screens.SignedIn.idle

/** The account screen: log out, delete the account, change the nickname and e-mail. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private fun account() = Robolectric.buildActivity(AccountDetailActivity::class.java).setup().get()

    private fun confirm() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    private fun AccountDetailActivity.awaitLogin() {
        await("the login screen") { shadowOf(this).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(this).nextStartedActivity.component!!.className)
        assertEquals("", StorageRegistry.getStorage("driving").getString("token", ""))
    }

    /** Logging out (confirmed) ends the session on the server and leads back to login. */
    @Test
    fun logsOut() = SignedIn().use { user ->
        val account = account()
        account.viewBinding.btnCommit.performClick()
        confirm()
        account.awaitLogin()
        assertEquals(508, user.post("user/info", "{}").get("code").asInt)
    }

    /** Deleting the account (confirmed) removes it on the server and leads back to login. */
    @Test
    fun deletesTheAccount() = SignedIn().use { user ->
        val id = user.info().get("id").asInt
        val account = account()
        account.viewBinding.textTwo.performClick()
        confirm()
        account.awaitLogin()
        user.post("user/sendCode", "{\"loginName\":\"${SignedIn.PHONE}\"}")
        val again = user.post("user/login", "{\"loginName\":\"${SignedIn.PHONE}\",\"code\":\"${user.server.loginCode(SignedIn.PHONE)}\"}")
        assertNotEquals(id, again.getAsJsonObject("data").get("userId").asInt) // signing in again makes a new account
    }

    /** The nickname and e-mail typed in their dialogs become the account's on the server; each dialog closes and the screen shows the new value. */
    @Test
    fun changesNicknameAndEmail() = SignedIn().use { user ->
        val account = account()
        val dialog = { account.supportFragmentManager.findFragmentByTag("UpdateUserDialog") as UpdateUserDialog? }
        await("the masked phone") { account.viewBinding.textFour.text.toString() == "138****0000" }
        account.viewBinding.thirdContainer.performClick()
        idle()
        dialog()!!.binding.nameInput.setText("Driver")
        dialog()!!.binding.titleText.performClick()
        await("the nickname shown, its dialog closed") { dialog() == null && account.viewBinding.textFour.text.toString() == "Driver" }
        assertEquals("Driver", user.info().get("nickName").asString)

        account.viewBinding.secondContainer.performClick()
        idle()
        dialog()!!.binding.nameInput.setText("driver@example.org")
        dialog()!!.binding.titleText.performClick()
        await("the e-mail shown, its dialog closed") { dialog() == null && account.viewBinding.textThree.text.toString() == "dr****r@example.org" }
        assertEquals("driver@example.org", user.info().get("email").asString)
    }

    /** Rule: a nickname dialog the system recreates has lost its callback, so it closes rather than staying open with a confirm that does nothing. */
    @Test
    fun recreatedNicknameDialogCloses() = SignedIn().use {
        val screen = Robolectric.buildActivity(AccountDetailActivity::class.java).setup()
        screen.get().viewBinding.thirdContainer.performClick()
        idle()
        screen.recreate()
        idle()
        assertNull(screen.get().supportFragmentManager.findFragmentByTag("UpdateUserDialog"))
    }

    /** Rule: a malformed e-mail is refused on the phone: a message, nothing sent. */
    @Test
    fun malformedEmailIsRefused() = SignedIn().use { user ->
        val account = account()
        account.viewBinding.secondContainer.performClick()
        idle()
        val dialog = account.supportFragmentManager.findFragmentByTag("UpdateUserDialog") as UpdateUserDialog
        dialog.binding.nameInput.setText("driver@example")
        dialog.binding.titleText.performClick()
        assertEquals("请输入正确邮箱", ShadowToast.getTextOfLatestToast())
        idle()
        assertEquals("", user.info().get("email").asString)
    }

    /** Rule: a company's driver cannot delete the account: a message, no confirmation. */
    @Test
    fun companyDriverCannotDeleteTheAccount() = SignedIn().use { user ->
        val account = account()
        idle()
        StorageRegistry.getStorage("driving").putInt("company_driver", 1) // as the user info of a company's driver leaves it
        account.viewBinding.textTwo.performClick()
        assertEquals("暂不支持注销，请先联系公司管理员退出公司", ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(200, user.post("user/info", "{}").get("code").asInt)
    }
}
