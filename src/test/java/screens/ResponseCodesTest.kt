/*
 * Each test points the app's Retrofit base at a local HTTP server, sets off one request, and lets
 * the app react to the code in the JSON answer. The request comes from AppViewModel.fetchUserInfo
 * or from the login screen's buttons. SignedIn.await then runs the main looper in 50 ms steps, up
 * to 200 times, until the effect shows. The effects checked are the "driving" token, the app's
 * login flag, the latest toast and any started activity.
 */
package screens

import app.storage.StorageRegistry
import backend.BackendServer
import com.daltador.report.MileageApp
import com.daltador.report.newui.activities.LoginActivity
import com.daltador.report.newui.viewmodel.AppViewModel
import com.sun.net.httpserver.HttpServer
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import screens.SignedIn.await
import java.net.InetAddress
import java.net.InetSocketAddress

/** What the app does with the backend's answer codes: 508 signs out, 529 is a duplicate, any other shows the server's message. */
@RunWith(RobolectricTestRunner::class)
class ResponseCodesTest {

    /** An answer with code 508 (expired token) signs the user out to the login screen. */
    @Test
    fun code508SignsOut() = BackendServer(0, 0).use { server ->
        RetrofitUrlManager.getInstance().setGlobalDomain(server.apiUrl())
        val app = MileageApp.app
        // BackendServer never issued this token, so its lookup finds no user; user/info is not in
        // its open paths, so it answers code 508.
        StorageRegistry.getStorage("driving").putString("token", "expired-token")
        // Set true first, so the assertFalse below shows the 508 answer cleared it.
        app.isLogin = true
        AppViewModel().fetchUserInfo()
        // The peek leaves the intent queued, so the next line can still take it.
        await("the login screen") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals("", StorageRegistry.getStorage("driving").getString("token", ""))
        assertFalse(app.isLogin)
    }

    /** Code 529 (a duplicate) shows the duplicate message and keeps the user signed in. */
    @Test
    fun code529ShowsDuplicateAndKeepsTheSession() {
        // BackendServer's routes never answer 529, so a bare server answers every path with that
        // code.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { ex ->
            val body = "{\"code\":529,\"msg\":\"duplicate\"}".toByteArray()
            ex.responseHeaders.set("Content-Type", "application/json")
            // The HTTP status is 200; the app reads the code from the JSON body.
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:${server.address.port}/app/")
            StorageRegistry.getStorage("driving").putString("token", "a-token")
            AppViewModel().fetchUserInfo()
            await("the duplicate message") { ShadowToast.getTextOfLatestToast() == "上传失败，存在重复行程" }
            // The token is still in place, so the 529 answer did not sign the user out.
            assertEquals("a-token", StorageRegistry.getStorage("driving").getString("token", ""))
        } finally {
            // This is in finally so the port is freed even when await times out.
            server.stop(0)
        }
    }

    /** Another code (a wrong SMS code at login) shows the server's message; no session, no home screen. */
    @Test
    fun otherCodeShowsTheServersMessage() = BackendServer(0, 0).use { server ->
        RetrofitUrlManager.getInstance().setGlobalDomain(server.apiUrl())
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.mViewBinding.accountInput.setText("13800000001")
        // Tapping the countdown text makes the server store a code, which the next await polls
        // for.
        login.mViewBinding.countDownText.performClick()
        await("the code sent") { server.loginCode("13800000001") != null }
        // Uses "000000", or "111111" if the server happened to send "000000", so the code is
        // always wrong.
        login.mViewBinding.codeInput.setText("000000".takeIf { it != server.loginCode("13800000001") } ?: "111111")
        login.mViewBinding.loginButton.performClick()
        // BackendServer's user/login fails with exactly this message for a code that does not
        // match.
        await("the server's message") { ShadowToast.getTextOfLatestToast() == "wrong verification code" }
        assertEquals("", StorageRegistry.getStorage("driving").getString("token", ""))
        assertNull(shadowOf(login).peekNextStartedActivity())
    }
}
