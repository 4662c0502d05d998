package handlers

import android.os.Handler
import android.os.Looper

/**
 * The app's main-thread Handler, which screens return from getHandler().
 */
object AppHandlers {
    val handler = Handler(Looper.getMainLooper())
}
