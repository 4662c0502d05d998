/*
 * Routes a view click to one of six actions chosen by index, casting target to the type each
 * action expects. Index 0 toggles a scan fragment's torch, 1 dismisses the journey dialog, 2
 * counts taps on the about screen to open the debug screen, 3 opens the way position screen, 4
 * toggles the record-journey switch, and any other index runs the search view's clear callback.
 */
package handlers

import android.content.Intent
import android.view.View
import com.king.camera.scan.BaseCameraScanFragment
import com.daltador.report.debug.DebugActivity
import com.daltador.report.dialogs.JourneyClassifiedDialog
import com.daltador.report.newui.activities.AboutActivity
import com.daltador.report.newui.activities.AddDrivesActivity
import com.daltador.report.newui.activities.RRAWayPositionActivity
import com.daltador.report.newui.fragments.MineFragment
import com.daltador.report.widget.AddJourneySearchView

class ClickRouter(val target: Any, val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                val target = this.target as BaseCameraScanFragment<*>
                // With no cameraScan the click does nothing. Otherwise the torch state is flipped
                // and mirrored as the flashlight view's selected state.
                target.cameraScan?.let {
                    val isTorchEnabled = !it.isTorchEnabled
                    it.enableTorch(isTorchEnabled)
                    val flashlight = target.rootView?.findViewById<View>(target.flashlightId)
                    if (flashlight != null) {
                        flashlight.isSelected = isTorchEnabled
                    }
                }
            }
            1 -> {
                val target = this.target as JourneyClassifiedDialog
                target.dismissAllowingStateLoss()
            }
            2 -> {
                val target = this.target as AboutActivity
                // 检查是否在7秒内点击
                if (System.currentTimeMillis() - target.lastUpdateTime > 7000) {
                    // 如果超过7秒，重置计数器
                    target.retryCount = 0
                }

                target.retryCount++
                target.lastUpdateTime = System.currentTimeMillis()

                // The count resets when more than 7000 ms pass since the previous tap, so the
                // debug screen opens on the 11th tap of a run whose gaps are each at most 7 s. For
                // example, ten quick taps reach 10 and do nothing, the eleventh makes 11 and opens
                // it, and further quick taps keep opening it because the count is not reset.
                if (target.retryCount > 10) {
                    val intent = Intent(target, DebugActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    target.startActivity(intent)
                }
            }
            3 -> {
                val target = this.target as AddDrivesActivity
                val intent = Intent(target, RRAWayPositionActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                target.startActivity(intent)
            }
            4 -> {
                val target = this.target as MineFragment
                // The switch is flipped by hand here, and the view model gets 0 when it turns off
                // and 1 when it turns on.
                if (target.binding.soundSwitch.isChecked) {
                    target.binding.soundSwitch.isChecked = false
                    target.appViewModel.updateUserInfo("isRecordJourney", 0)
                } else {
                    target.binding.soundSwitch.isChecked = true
                    target.appViewModel.updateUserInfo("isRecordJourney", 1)
                }
            }
            else -> {
                val target = this.target as AddJourneySearchView
                // If onClearCallback is unset, the click does nothing.
                target.onClearCallback?.invoke()
            }
        }
    }

}
