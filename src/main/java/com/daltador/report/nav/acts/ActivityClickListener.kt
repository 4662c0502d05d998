package com.daltador.report.nav.acts

import android.content.Intent
import android.view.View
import com.daltador.report.debug.DebugActivity

/**
 * The About screen's app icon (kind 0): eleven taps, each within 7 s of the one before, open the
 * debug screen.
 */
class ActivityClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = target as AboutActivity
        if (System.currentTimeMillis() - activity.timestamp > 7000) {
            activity.counter = 0
        }
        activity.counter++
        activity.timestamp = System.currentTimeMillis()
        if (activity.counter > 10) {
            activity.startActivity(Intent(activity, DebugActivity::class.java))
        }
    }
}
