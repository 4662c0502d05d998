package androidx.navigation

import android.view.View
import com.daltador.report.newui.activities.AboutActivity
import com.daltador.report.newui.activities.DrivesDetailActivity

/**
 * `kind` selects the branch: 1 AboutActivity, any other DrivesDetailActivity.
 */
class b_2(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> {
                // The update item: a manual check, whose result the updateInfoLatest observer
                // reports even when there is no new version.
                val activity = target as AboutActivity
                activity.pendingManualCheck = true
                activity.appViewModel.requestUpdate(true)
            }

            else -> {
                // A tap on the parking-fee field makes it editable and focuses it.
                val activity = target as DrivesDetailActivity
                val input = activity.viewBinding?.remarkInput
                input?.isFocusable = true
                input?.isFocusableInTouchMode = true
                input?.requestFocus()
            }
        }
    }
}
