package session

import android.content.Context
import android.content.Intent
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.newui.activities.LoginActivity
import com.daltador.stepcounter.core.manager.MainManager
import com.daltador.stepcounter.core.net.NHttpServiceFactory
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * The signed-in session. Logging out tells the server (loginType 0), then clears the stored
 * session and recording state, posts "LOGOUT" and opens the login screen.
 */
class SessionManager private constructor() {

    fun logout(context: Context?) {
        val appContext = context?.applicationContext ?: return
        MainScope().launch {
            withContext(Dispatchers.IO) {
                try {
                    val api = NHttpServiceFactory.build(NHttpServiceFactory.Profile.INTERACTIVE).create(ApiService::class.java)
                    api.logout(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(mapOf("loginType" to 0))))
                } catch (e: Exception) {
                    // The local session ends whether or not the server heard of it.
                    e.printStackTrace()
                }
            }
            MMKV.mmkvWithID("driving").clearAll()
            MainManager.resetRecordingState("logout")
            RxNPBusUtils.post("LOGOUT")
            appContext.startActivity(Intent(appContext, LoginActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }

    companion object {
        private val instance = SessionManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
