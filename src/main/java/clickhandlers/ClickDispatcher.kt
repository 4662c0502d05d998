package clickhandlers

import android.view.View
import com.daltador.report.newui.activities.AddDrivesActivity

/**
 * Click listener whose kind picks the action: 1 opens the date picker of an AddDrivesActivity.
 */
class ClickDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> AddDrivesActivity.showDate(target as AddDrivesActivity)
        }
    }
}
