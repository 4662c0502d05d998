package cn.hutool.core.lang

import android.content.Intent
import com.daltador.report.R
import com.daltador.report.newui.activities.MileagePermissionActivity
import com.daltador.report.newui.activities.WebViewActivity
import com.daltador.report.pay.PaymentActivity

import io.reactivex.rxjava3.functions.Consumer as ResultConsumer

/**
 * `kind` selects the branch: 2 MileagePermissionActivity, any other PaymentActivity.
 */
class o(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : ResultConsumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            // The auto-start item opens the vendor's auto-start manager.
            2 -> b7.a_2.f(target as MileagePermissionActivity)

            else -> {
                // The agreement link of the payment page.
                val activity = target as PaymentActivity
                activity.startActivity(
                    Intent(activity, WebViewActivity::class.java)
                        .putExtra("url", activity.resources.getString(R.string.agreement))
                )
            }
        }
    }
}
