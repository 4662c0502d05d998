/*
 * Forwards a dialog's dismiss event according to index. Index 0 relays it to two dismiss listeners
 * in turn. Any other index treats target1 as a list and target2 as the working-hour screen, and
 * sends the list to that screen's view model as JSON.
 */
package dialogs

import android.content.DialogInterface
import android.content.DialogInterface.OnDismissListener
import com.daltador.report.newui.activities.WorkingHourActivity
import com.daltador.stepcounter.core.manager.MainManager

class DismissDispatcher(
    val target1: Any,
    val target2: Any,
    val index: Int
) : OnDismissListener {
    //多个监听事件处理
    override fun onDismiss(dialog: DialogInterface?) {
        when (index) {
            0 -> {
                val l1 = target1 as OnDismissListener
                val l2 = target2 as OnDismissListener
                l1.onDismiss(dialog)
                l2.onDismiss(dialog)
            }
            else -> {
                val list = target1 as List<*>
                val activity = target2 as WorkingHourActivity
                // An empty list dismisses without showing progress or sending any update.
                if (list.isNotEmpty()) {
                    activity.showPD()
                    activity.appViewModel.updateWorkHour(MainManager.gson.toJson(list))
                }
            }
        }
    }
}
