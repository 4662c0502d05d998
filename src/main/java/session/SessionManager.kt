package session

import android.content.Context
import android.content.Intent
import com.daltador.report.newui.activities.LoginActivity
import com.daltador.stepcounter.core.manager.MainManager
import com.gyf.cactus.Cactus
import com.tencent.mmkv.MMKV

/**
 * Ends the local session: recording state and the stored user are dropped, the "driving" store is
 * cleared and the login screen opens over everything else.
 */
class SessionManager private constructor() {
    fun logout(context: Context) {
        Cactus.getInstance().preference?.removeUser()
        MainManager.resetRecordingState("session_logout")
        MMKV.mmkvWithID("driving").clearAll()
        val intent = Intent(context, LoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    companion object {
        private val instance = SessionManager()

        @JvmStatic
        fun getInstance(): SessionManager = instance
    }
}
