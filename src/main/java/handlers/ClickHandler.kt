/*
 * RxJava consumer for the old About screen; each emitted value starts WebViewActivity with the
 * agreement address taken from string resources.
 */
package handlers

import android.content.Intent
import com.daltador.report.R
import com.daltador.report.nav.acts.AboutActivity
import com.daltador.report.nav.acts.WebViewActivity
import io.reactivex.rxjava3.functions.Consumer

/**
 * The old About screen's second item (kind 2): opens the user agreement.
 */
class ClickHandler(private val target: Any, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        // The emitted value is ignored, and target must be an AboutActivity or the cast throws.
        val activity = target as AboutActivity
        activity.startActivity(
            Intent(activity, WebViewActivity::class.java).putExtra("url", activity.getString(R.string.agreement))
        )
    }
}
