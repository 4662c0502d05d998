/*
 * Routes three kinds of callbacks through one object that holds a target and an integer kind. As
 * an RxJava Consumer, accept uses kind to decide how to cast the target and what to do. Kind 2
 * runs the activity-recognition permission flow on a MileagePermissionActivity. Kind 3 opens
 * FreeVipActivity from an AllDrivesFragment. Any other kind restyles a DrivingTypeView. As a list
 * click listener, the same object opens AddCommonLocationActivity for the tapped address. As a
 * Matcher, match tests equality with the target, so the caller must pair each kind with a target
 * of the matching type.
 */
package cn.hutool.core.map

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.provider.Settings

import androidx.core.content.ContextCompat

import cn.hutool.core.lang.Matcher
import cn.hutool.core.util.ObjectUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltador.report.R
import com.daltador.report.newui.activities.AddCommonLocationActivity
import com.daltador.report.newui.activities.MileagePermissionActivity
import com.daltador.report.pay.FreeVipActivity
import com.daltador.report.pnetwork.bean.CommonAddressBean
import com.daltador.stepcounter.core.manager.MainManager
import com.daltador.stepcounter.utils.DeviceInfoUtils

import io.reactivex.rxjava3.functions.Consumer as ResultConsumer

import permission.PermissionRequest

import app.storage.StorageRegistry

class h_2(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Matcher<Any>, BaseQuickAdapter.OnItemClickListener, ResultConsumer<Any> {
    /**
     * The emitted value is not read; only kind and target decide the work. A target whose type
     * does not fit the kind branch fails the cast with ClassCastException before any UI work
     * starts.
     */
    override fun accept(value: Any) {
        when (kind) {
            2 -> {
                val activity = target as com.daltador.report.newui.activities.MileagePermissionActivity
                val defaultOption = com.daltador.report.newui.activities.MileagePermissionActivity.DEFAULT_OPTION
                // When the platform activity-recognition permission is missing, the user is asked
                // through a dialog. When it is granted, the flow either checks the Huawei
                // permission or opens the settings page.
                if (PermissionRequest.isGranted(activity, Manifest.permission.ACTIVITY_RECOGNITION)) {
                    // Huawei devices need an extra vendor permission string, which is checked with
                    // ContextCompat because the platform Manifest constants do not include it.
                    if (DeviceInfoUtils.isHuawei()) {
                        //判断是否已授予华为活动识别权限
                        val isHWBackground =
                            ContextCompat.checkSelfPermission(
                                activity,
                                "com.huawei.hms.permission.ACTIVITY_RECOGNITION"
                            ) == PackageManager.PERMISSION_GRANTED
                        // With both the platform and Huawei permissions held, nothing more can be
                        // requested in the app, so the user is sent to this app's system settings
                        // page.
                        if (isHWBackground) {
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            // Uri.fromParts("package", name, null) builds a "package:<name>" URI,
                            // which the details-settings action needs to open the page for this
                            // app rather than a generic list.
                            intent.data = Uri.fromParts("package", activity.packageName, null)
                            // startActivity throws when no activity can handle the intent. The
                            // exception is printed and swallowed, so the callback returns
                            // normally.
                            try {
                                activity.startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            // The Huawei permission is still missing. The dialog's listener, built
                            // around this activity, handles the user's answer.
                            activity.showMessageDialog(
                                "温馨提示",
                                "我们还需要您的健身运动权限分析您是否在驾驶状态，是否同意?",
                                MileagePermissionActivity.HuaweiActivityRecognitionListener(activity)
                            )
                        }
                    } else {
                        // Devices that are not Huawei need only the platform permission, which is
                        // already held, so they go straight to the settings page.
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.data = Uri.fromParts("package", activity.packageName, null)
                        try {
                            activity.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    // Uses a different listener from the Huawei branch, so the answer leads to a
                    // request for the platform permission.
                    activity.showMessageDialog(
                        "温馨提示",
                        "我们需要您的运动与健康权限分析您是否在驾驶状态，是否同意?",
                        MileagePermissionActivity.ActivityRecognitionListener(activity)
                    )
                }
            }

            3 -> {
                val fragment = target as com.daltador.report.newui.fragments.AllDrivesFragment
                val defaultTab = com.daltador.report.newui.fragments.AllDrivesFragment.DEFAULT_TAB
                // fragment.activity is null when the fragment is detached; in that case nothing is
                // started and the call does nothing.
                fragment.activity?.let { fragment.startActivity(Intent(it, FreeVipActivity::class.java)) }
            }

            else -> {
                val view = target as com.daltador.report.widget.DrivingTypeView
                val defaultValue = com.daltador.report.widget.DrivingTypeView.defaultValue
                // typeIndex chooses the colour of the value text. mode > 0 gives the active blue,
                // clickable style, and otherwise a grey, non-clickable style. A typeIndex outside
                // 0..3 leaves the view unchanged.
                when (view.typeIndex) {
                    0 -> {
                        // 行程数已达上限时的样式
                        if (!MainManager.isMemberLevelOne()) {
                            // The stored drive count defaults to 0 and the limit defaults to 40.
                            // For example, a count of 40 against the default limit gives 40 >= 40,
                            // which selects the limit style.
                            if (StorageRegistry.getStorage("driving")
                                    .getInt("user_drives_count", 0) >= StorageRegistry.getStorage("driving")
                                    .getInt("userLimitCount", 40)
                            ) {
                                // The limit style keeps the button clickable and leaves its
                                // background as it was. The return then skips the mode-based
                                // styling below, which would otherwise overwrite these settings.
                                view.binding?.icon?.setImageResource(R.mipmap.start_buttonnolineall)
                                view.binding?.titleText?.setTextColor(view.resources.getColor(R.color.white))
                                view.binding?.valueText?.setTextColor(Color.parseColor("#FF3400"))
                                view.binding?.button?.isClickable = true
                                view.binding?.stripe?.setBackgroundResource(R.drawable.stripe_active)
                                return
                            }
                        }

                        // The same active/inactive pair is repeated for each typeIndex. Only the
                        // value text colour in the active case changes from index to index.
                        if (view.mode > 0) {
                            view.binding?.icon?.setImageResource(view.iconResId)
                            view.binding?.button?.setBackgroundResource(R.drawable.bg_blue_button)
                            view.binding?.titleText?.setTextColor(view.resources.getColor(R.color.white))
                            view.binding?.valueText?.setTextColor(view.resources.getColor(R.color.white))
                            view.binding?.button?.isClickable = true
                            view.binding?.stripe?.setBackgroundResource(R.drawable.stripe_active)

                        } else {
                            view.binding?.icon?.setImageResource(view.labelResId)
                            view.binding?.button?.setBackgroundResource(R.drawable.bg_gray_button)
                            view.binding?.titleText?.setTextColor(Color.parseColor("#777777"))
                            view.binding?.valueText?.setTextColor(Color.parseColor("#777777"))
                            view.binding?.button?.isClickable = false
                            view.binding?.stripe?.setBackgroundResource(R.drawable.stripe_normal)
                        }
                    }

                    // Index 1 has no drive-limit check. Its active style differs from index 0 only
                    // in the value text colour.
                    1 -> {
                        if (view.mode > 0) {
                            view.binding?.icon?.setImageResource(view.iconResId)
                            view.binding?.button?.setBackgroundResource(R.drawable.bg_blue_button)
                            view.binding?.titleText?.setTextColor(view.resources.getColor(R.color.white))
                            view.binding?.valueText?.setTextColor(Color.parseColor("#206DD0"))
                            view.binding?.button?.isClickable = true
                            view.binding?.stripe?.setBackgroundResource(R.drawable.stripe_active)

                        } else {
                            view.binding?.icon?.setImageResource(view.labelResId)
                            view.binding?.button?.setBackgroundResource(R.drawable.bg_gray_button)
                            view.binding?.titleText?.setTextColor(Color.parseColor("#777777"))
                            view.binding?.valueText?.setTextColor(Color.parseColor("#777777"))
                            view.binding?.button?.isClickable = false
                            view.binding?.stripe?.setBackgroundResource(R.drawable.stripe_normal)
                        }
                    }

                    // Indices 2 and 3 share one style, with no limit check.
                    2, 3 -> {
                        if (view.mode > 0) {
                            view.binding?.icon?.setImageResource(view.iconResId)
                            view.binding?.button?.setBackgroundResource(R.drawable.bg_blue_button)
                            view.binding?.titleText?.setTextColor(view.resources.getColor(R.color.white))
                            view.binding?.valueText?.setTextColor(Color.parseColor("#FFA800"))
                            view.binding?.button?.isClickable = true
                            view.binding?.stripe?.setBackgroundResource(R.drawable.stripe_active)
                        } else {
                            view.binding?.icon?.setImageResource(view.labelResId)
                            view.binding?.button?.setBackgroundResource(R.drawable.bg_gray_button)
                            view.binding?.titleText?.setTextColor(Color.parseColor("#777777"))
                            view.binding?.valueText?.setTextColor(Color.parseColor("#777777"))
                            view.binding?.button?.isClickable = false
                            view.binding?.stripe?.setBackgroundResource(R.drawable.stripe_normal)
                        }
                    }
                }
            }
        }
    }

    /**
     * position indexes straight into adapter.data. Each item there must be a CommonAddressBean, or
     * the cast throws. The tapped bean is passed as the "address" extra so the next screen
     * receives that address.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: android.view.View, position: Int) {
        val activity = target as com.daltador.report.newui.activities.CommonLocationActivity
        val defaultValue = com.daltador.report.newui.activities.CommonLocationActivity.DEFAULT_VALUE
        val address = (adapter.data[position] as CommonAddressBean)
        activity.startActivity(Intent(activity, AddCommonLocationActivity::class.java).putExtra("address", address))
    }

    /**
     * A value matches when it equals the held target (null-safe).
     */
    override fun match(value: Any): Boolean = ObjectUtil.equal(value, target)
}
