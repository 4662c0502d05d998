package notifier

import android.content.Context
import app.storage.StorageRegistry
import com.daltador.stepcounter.utils.DateTimeUtils

/**
 * Records that the update dialog was put off ("remind later"): it is not offered again on the
 * same day.
 */
class DismissNotifier private constructor() {

    fun notifyDismissed(context: Context?) {
        StorageRegistry.getStorage("driving").putString("APP_UPDATE_REMIND_LATER_DATE", DateTimeUtils.getCurrentDate())
    }

    companion object {
        private val instance = DismissNotifier()

        @JvmStatic
        fun getInstance() = instance
    }
}
