/*
 * Detects a stopped scroll by polling: each check compares scrollY with the previous sample and
 * notifies once it is unchanged while untouched, otherwise saving the sample and posting another
 * check.
 */
package app.scroll

import android.os.Handler
import android.os.Message
import com.daltador.report.common.base.views.widget.NPObservableScrollView

class ScrollCheckHandler(val scrollView: NPObservableScrollView) :
    Handler.Callback {
    var lastScrollY: Int = Int.MIN_VALUE
    override fun handleMessage(msg: Message): Boolean {
        // Message 1 is the scroll-state check
        if (msg.what != 1) {
            return false
        }
        val scrollY = scrollView.scrollY
        if (!scrollView.isTouching && lastScrollY == scrollY) {
            // Resetting the sentinel means a later scroll needs two fresh samples before it can
            // stop again.
            lastScrollY = Int.MIN_VALUE
            NPObservableScrollView.notifyScrollStopped(scrollView)
            return true
        }
        lastScrollY = scrollY
        scrollView.postScrollCheck()
        return true
    }
}
