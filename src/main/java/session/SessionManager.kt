package session

import android.content.Context
import android.content.Intent
import api.ApiService
import com.daltador.report.MileageApp
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.newui.activities.LoginActivity
import com.daltador.stepcounter.core.manager.MainManager
import com.daltador.stepcounter.core.net.NHttpServiceFactory
import com.google.gson.Gson
import com.gyf.cactus.Cactus
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Ends the session: the server is told (logout, loginType 0), then recording state and the stored
 * user are dropped, the "driving" store is cleared, "LOGOUT" is posted and the login screen opens
 * over everything else.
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
            Cactus.getInstance().preference?.removeUser()
            MainManager.resetRecordingState("session_logout")
            MMKV.mmkvWithID("driving").clearAll()
            RxNPBusUtils.post("LOGOUT")
            val intent = Intent(appContext, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            appContext.startActivity(intent)
            MileageApp.instance().finishAllAct()
        }
    }

    companion object {
        private val instance = SessionManager()

        @JvmStatic
        fun getInstance(): SessionManager = instance
    }
}
