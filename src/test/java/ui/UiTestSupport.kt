package ui

import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.storage.StorageRegistry
import backend.BackendServer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tencent.mmkv.MMKV
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A plain activity that holds the fragment under test. */
class HostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = CONTAINER })
    }

    companion object {
        val CONTAINER = android.view.View.generateViewId()
    }
}

/** The backend stand-in with one signed-in user whose token the app's store holds. */
class SignedIn(val loginName: String = "13800000000") : AutoCloseable {
    val server = BackendServer(0, 0)
    private val http = RetrofitUrlManager.getInstance().with(OkHttpClient.Builder()).build()
    private var bearer: String? = null

    init {
        RetrofitUrlManager.getInstance().setGlobalDomain(server.apiUrl())
        MMKV.initialize(RuntimeEnvironment.getApplication())
        post("user/sendCode", "{\"loginName\":\"$loginName\"}")
        bearer = post("user/login", "{\"loginType\":0,\"loginName\":\"$loginName\",\"code\":\"${server.loginCode(loginName)}\"}")
            .getAsJsonObject("data").get("accessToken").asString
        StorageRegistry.getStorage("driving").putString("token", bearer!!)
    }

    /** A call to the stand-in as this user, answering its JSON. */
    fun post(path: String, json: String = "{}"): JsonObject {
        val b = Request.Builder().url("https://api.example/app/$path")
            .post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), json))
        bearer?.let { b.header("Authorization", "Bearer $it") }
        http.newCall(b.build()).execute().use { return JsonParser.parseString(it.body()!!.string()).asJsonObject }
    }

    override fun close() = server.close()
}

/** Shows the fragment in a fresh host activity. */
fun <F : Fragment> host(fragment: F): F {
    val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
    activity.supportFragmentManager.beginTransaction().add(HostActivity.CONTAINER, fragment).commitNow()
    idle()
    return fragment
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until the condition holds (network answers come from other threads). */
fun waitFor(what: String, timeoutMs: Long = 15000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        idle()
        if (condition()) return
        Thread.sleep(50)
    }
    throw AssertionError("timed out waiting for $what")
}
