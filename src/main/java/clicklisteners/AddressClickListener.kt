package clicklisteners

import android.content.Intent
import android.view.View
import com.daltador.report.newui.activities.AddDrivesActivity
import com.daltador.report.newui.activities.RoutePlanActivity

/**
 * Click listener whose kind picks the action: 3 opens the route planner for an AddDrivesActivity.
 */
class AddressClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            3 -> (target as AddDrivesActivity).let { it.startActivity(Intent(it, RoutePlanActivity::class.java)) }
        }
    }
}
