package timing

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Logs a fix time as local date and time.
 */
object TimeLogger {
    fun logTime(timeMs: Long) {
        Log.d("TimeLogger", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(timeMs)))
    }
}
