/*
 * Routes a view click to one of four actions chosen by index, casting target to the type that
 * action needs, so a mismatched target fails with a ClassCastException only when clicked. Index 0
 * toggles a scan activity's torch, 1 opens the distance screen from the debug screen, 2 handles
 * the mine screen's push switch behind a membership check, and every other index opens the journey
 * search view's popup.
 */
package handlers

import android.content.Intent
import android.view.View
import visibility.fadeIn
import visibility.fadeOut
import com.king.camera.scan.BaseCameraScanActivity
import com.daltador.report.debug.DebugActivity
import com.daltador.report.debug.DistanceActivity
import com.daltador.report.newui.fragments.MineFragment
import com.daltador.report.pay.PaymentActivity
import com.daltador.report.utils.ToastUtils
import com.daltador.report.widget.AddJourneySearchView
import com.daltador.stepcounter.core.manager.MainManager
import app.storage.StorageRegistry

class ClickDispatcher(val target: Any, val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                val target = this.target as BaseCameraScanActivity<*>
                // Without a cameraScan the click does nothing. Otherwise the torch state is
                // flipped and mirrored as the flashlight view's selected state.
                if (target.cameraScan != null) {
                    val isTorchEnabled = !target.cameraScan.isTorchEnabled
                    target.cameraScan.enableTorch(isTorchEnabled)
                    val flashlight = target.findViewById<View>(target.flashlightId)
                    if (flashlight != null) {
                        flashlight.isSelected = isTorchEnabled
                    }
                }
            }
            1 -> {
                val target = this.target as DebugActivity
                val intent = Intent(target, DistanceActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                target.startActivity(intent)
            }
            2 -> {
                val target = this.target as MineFragment
                // Only level-one members can flip the switch. The view model gets 0 when it turns
                // off and 1 when it turns on, and the privacy item, password item and divider fade
                // out or in to match.
                if (MainManager.isMemberLevelOne()) {
                    if (target.binding.pushSwitch.isChecked) {
                        target.binding.pushSwitch.isChecked = false
                        target.appViewModel.updateUserInfo("isAutomatic", 0)
                        target.binding.privacyItem.fadeOut()
                        target.binding.passwordItem.fadeOut()
                        target.binding.divider.fadeOut()
                    } else {
                        target.binding.pushSwitch.isChecked = true
                        target.appViewModel.updateUserInfo("isAutomatic", 1)
                        target.binding.privacyItem.fadeIn()
                        target.binding.passwordItem.fadeIn()
                        target.binding.divider.fadeIn()
                    }
                } else {
                    // For non-members, a stored company_driver of 1 shows a toast instead of the
                    // payment screen, worded by whether the VIP has expired. Any other value,
                    // including the default -1 when the key is unset, opens the payment screen.
                    val company_driver = StorageRegistry.getStorage("driving")
                        .getInt("company_driver", -1)
                    if (company_driver == 1) {
                        if (MainManager.isVipExpired()) {
                            ToastUtils.showFragmentToast(target, "请联系管理人及时续费，或者退出公司后自行开通VIP。")
                        } else {
                            ToastUtils.showFragmentToast(target, "请联系管理人开通司机服务，或者退出公司后自行开通VIP。")
                        }
                    } else {
                        //跳转到支付页面
                        val activity = target.activity
                        // When the fragment has no activity, activity is null and nothing opens.
                        if (activity != null) {
                            val intent = Intent(activity, PaymentActivity::class.java)
                            target.startActivity(intent)
                        }
                    }
                }
            }
            else -> {
                // Any index other than 0, 1 or 2 lands here.
                val target = this.target as AddJourneySearchView
                target.initPopupWindowView()
            }
        }
    }

}
