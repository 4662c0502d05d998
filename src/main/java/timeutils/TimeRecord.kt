package timeutils

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Logs a fix time as local date and time.
 */
fun record(timeMs: Long) {
    Log.d("TimeRecord", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(timeMs)))
}
