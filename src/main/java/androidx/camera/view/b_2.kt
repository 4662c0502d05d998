package androidx.camera.view

import android.content.Intent
import com.daltador.report.nav.acts.AboutActivity
import com.daltador.report.nav.acts.IntroductionActivity

import io.reactivex.rxjava3.functions.Consumer as ResultConsumer

/**
 * The first item of the old About screen (kind 3): opens the introduction.
 */
class b_2(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : ResultConsumer<Any> {
    override fun accept(value: Any) {
        val activity = target as AboutActivity
        activity.startActivity(Intent(activity, IntroductionActivity::class.java))
    }
}
