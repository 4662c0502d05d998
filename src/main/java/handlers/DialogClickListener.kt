/*
 * RxJava consumer for the old About screen; each emitted value starts WebViewActivity with the
 * disclaimer address taken from string resources.
 */
package handlers

import android.content.Intent
import com.daltador.report.R
import com.daltador.report.nav.acts.AboutActivity
import com.daltador.report.nav.acts.WebViewActivity
import io.reactivex.rxjava3.functions.Consumer

/**
 * The old About screen's third item (kind 3): opens the disclaimer.
 */
class DialogClickListener(private val target: Any, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        // The emitted value is ignored, and target must be an AboutActivity or the cast throws.
        val activity = target as AboutActivity
        // The address goes into the intent's "url" extra.
        activity.startActivity(
            Intent(activity, WebViewActivity::class.java).putExtra("url", activity.getString(R.string.url_disclaimer))
        )
    }
}
