/*
 * Walks the user through a five-step device settings guide, with the current position held in step
 * and drawn by updateStepView. initView skips step 1 when the battery-optimization exemption is
 * already in effect, then renders the first screen. The two throttled buttons branch on the
 * current step, while the step itself advances only through PermissionResultHandler, which
 * increments it and redraws. Once step reaches 6, the activity closes and posts a PermissionEvent
 * on the bus.
 */
package com.daltador.report.newui.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.PowerManager
import android.view.LayoutInflater
import com.daltador.report.R
import com.daltador.report.common.base.BaseToolBarActivity
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.databinding.ActivityOptimizeBinding
import com.daltador.report.pnetwork.rxbean.PermissionEvent
import permission.PermissionCallback
import permission.PermissionRequest
import viewclicks.ViewClicks

class OptimizeActivity : BaseToolBarActivity<ActivityOptimizeBinding>() {

    companion object {
        const val PERMISSION_BATTERY = 0

    }

    /**
     * Current step, starting at 1. Values 1 to 5 select a screen, and any value of 6 or more ends
     * the flow in updateStepView.
     */
    private var step = 1

    override fun getBindingInflater(): (LayoutInflater) -> ActivityOptimizeBinding
        = ActivityOptimizeBinding::inflate

    override fun initTitle(): String {
        return "优化设备设置"
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    @SuppressLint("CheckResult")
    override fun initListener() {

        // Clicks are throttled so a quick double tap does not run the step action twice. The
        // handler reads step at click time and never changes it.
        binding?.tvNext?.let {
            ViewClicks.clicks(it)
                .throttled()
                .subscribe {

                    when(step){
                        1 -> {
                            //省电优化
                        }
                        2 -> {
                            //休眠设置
                            b7.a_2.b(this)
                        }
                        3 -> {
                            //后台活动设置
                        }
                        4 -> {
                            //自启动设置
                            b7.a_2.f(this)
                        }
                        5 -> {
                            //通知设置
                        }
                        6 -> {
                            //完成

                        }
                    }
                }
        }

        // Secondary button, also dispatched on the current step. For steps 1 and 6 the branch does
        // nothing.
        binding?.tvSetting?.let {
            ViewClicks.clicks(it)
                .throttled()
                .subscribe {

                    when (step) {
                        1 -> {
                        }
                        2 -> {
                            b7.a_2.a(this)

                        }
                        3 -> {
                            b7.a_2.b(this)

                        }

                        4 -> {
                            //自启动
                            b7.a_2.f(this)

                        }
                        5 -> {
                            //通知
                            b7.a_2.g(this)

                        }
                        6 -> {


                        }
                    }

                }
        }


    }

    override fun initView(savedInstanceState: Bundle?) {
        //权限验证: already allowed, or the system already ignores battery optimizations, skips the first step
        val granted = PermissionRequest.isGranted(this, Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
        // Short-circuits: when the permission check already passes, the PowerManager is not
        // queried. A missing service or any exception from the query counts as not ignoring, so
        // the guide starts at step 1.
        val ignoringBatteryOptimizations = granted || try {
            val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager?
            powerManager?.isIgnoringBatteryOptimizations(packageName) ?: false
        } catch (e: Exception) {
            false
        }
        if (ignoringBatteryOptimizations) {
            // Only one step is skipped, so in this case the guide opens on step 2.
            step++
        }
        updateStepView()


    }

    private fun updateStepView() {

        // Reached when a callback pushes step past 5; for example, granting on step 5 gives 6.
        // finish() only schedules closing, so the event is still posted after it.
        if (step >= 6) {
            finish()
            RxNPBusUtils.post(PermissionEvent())
            return
        }

        // The total is fixed at 5, so for example step 3 shows "Step 3/5".
        binding?.tvStep?.text = StringBuilder().append("Step ").append(step).append("/5").toString()

        when (step) {
            1 -> {
                binding?.tvTitle?.text = "电池优化"
                binding?.tvContent?.text = resources.getString(R.string.setting_power_optimize)
                binding?.ivPic?.setImageResource(R.drawable.setting_pic_01)

                binding?.tvNext?.text = "设置"


            }
            2 -> {
                binding?.tvTitle?.text = "省电模式"
                binding?.tvContent?.text = resources.getString(R.string.setting_sleep)
                binding?.ivPic?.setImageResource(R.drawable.setting_pic_02)

                binding?.tvNext?.text = "知道了"

            }
            3 -> {
                binding?.tvTitle?.text = "允许后台活动"
                binding?.tvContent?.text = resources.getString(R.string.setting_backgroundrun)
                binding?.ivPic?.setImageResource(R.drawable.setting_pic_03)
                binding?.tvNext?.text = "知道了"

            }

            4 -> {
                binding?.tvTitle?.text = "自启动"
                binding?.tvContent?.text = resources.getString(R.string.setting_autoboot)
                binding?.ivPic?.setImageResource(R.drawable.setting_pic_04)
                binding?.tvNext?.text = "知道了"

            }
            5 -> {
                binding?.tvTitle?.text = "设置完成"
                binding?.tvContent?.text = resources.getString(R.string.setting_complete)
                binding?.ivPic?.setImageResource(R.drawable.setting_pic_05)
                binding?.tvNext?.text = "完成"
                // Stored each time step 5 is drawn, so redrawing that screen writes the same true
                // value again.
                app.storage.StorageRegistry.getStorage("key_driving").putBoolean("driving_optimize", true)

                binding?.tvSetting?.let { b7.a_2.c(it) }

            }
        }

    }

    /**
     * Permission callback bound to one activity instance. As a nested class it can reach the outer
     * class's private step, and it changes that activity's step and screen directly.
     */
    class PermissionResultHandler(private val activity: OptimizeActivity) : PermissionCallback {
        /**
         * Advances by one, so step 1 becomes 2, then redraws. From step 5 this closes the
         * activity.
         */
        override fun onGranted(permissions: List<String>?, quick: Boolean) {

            //通过
            activity.step += 1
            //更新流程
            activity.updateStepView()
        }

        override fun onDenied(permissions: List<String>?, quick: Boolean) {

            // A non-quick denial leaves the step and screen unchanged. Only a quick denial
            // advances the guide, the same way a grant does.
            if (!quick) {
                return
            }

            //拒绝了 或者没通过
            activity.step += 1
            //更新流程
            activity.updateStepView()

        }

    }
}
