/*
 * Walks the user through a five-step guide for battery and background settings. The counter starts
 * at step 1, or at step 2 when initView finds the app already exempt from battery optimizations.
 * updateStepView shows the step's number, message and image. Once the counter passes 5, it
 * finishes the screen and posts a PermissionEvent. Step 5 also saves the "driving_optimize" flag
 * and hides the close button. StepPermissionCallback moves the counter on when a permission is
 * granted or permanently denied.
 */
package com.daltador.report.nav.acts

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.LayoutInflater
import com.daltador.report.common.base.BaseToolBarActivity
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.databinding.ActivityOptimizeBinding
import com.daltador.report.pnetwork.rxbean.PermissionEvent
import visibility.hide
import viewclicks.ViewClicks
import app.storage.StorageRegistry
import permission.PermissionCallback
import permission.PermissionRequest

class OptimizeActivity : BaseToolBarActivity<ActivityOptimizeBinding>() {

    companion object {
        const val START_STEP = 0
    }


    /**
     * The counter is 1-based: values 1 to 5 are shown, and 6 or more ends the guide.
     */
    var step = START_STEP + 1

    @SuppressLint("CheckResult")
    override fun initListener() {
        binding.btnSetting?.run {
            // Each throttled click tries three settings screens in turn and moves to the next only
            // when starting the previous one throws; a click never changes the step.
            ViewClicks.clicks(this)
                .throttled()
                .subscribe( {
                        try {
                            startActivity(Intent().apply {
                                action = Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
                            })
                        } catch (e: Exception) {
                            e.printStackTrace()
                            try {
                                startActivity(Intent().apply {
                                    action = Settings.ACTION_BATTERY_SAVER_SETTINGS
                                })
                            } catch (e: Exception) {
                                e.printStackTrace()
                                try {
                                    startActivity(Intent(Settings.ACTION_SETTINGS))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                })
        }

        // Closing here finishes the screen without posting a PermissionEvent.
        binding.btnClose?.run { ViewClicks.clicks(this).throttled().subscribe{ finish() } }

    }


    override fun initView(savedInstanceState: Bundle?) {
        // Returns true if the permission is granted or PowerManager reports that this package
        // ignores battery optimizations; a missing service or any exception counts as false.
        fun valBool(): Boolean {
            val requestIgnoreBatteryOptimizations = Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
            if (PermissionRequest.isGranted(this, requestIgnoreBatteryOptimizations)) {
                return true
            } else {
                return try {
                    val pm = getSystemService(POWER_SERVICE) as PowerManager?
                    pm?.isIgnoringBatteryOptimizations(packageName) == true
                } catch (e: Exception) {
                    false
                }
            }
        }

        // For example, an app that is already exempt starts at step 2 and shows "Step 2/5".
        if (valBool()) {
            step += 1
        }

        updateStepView()
    }

    fun updateStepView() {
        // The end check comes before any rendering, so the label never shows "Step 6/5".
        if (step >= 6) {
            finish()
            RxNPBusUtils.post(PermissionEvent())
            return
        }

        binding.tvOptimizeStep?.text = "Step $step/5"

        // Each branch sets that step's message and image, and only step 3 sets label text.
        when(step) {
            1 -> {
                binding.tvOptimizeLabel?.text = ""
                binding.tvOptimizeMessage?.text = resources.getString(2131886439)
                binding.ivStep?.setImageResource(2131165406)
                binding.btnSetting?.text = ""
            }
            2 -> {
                binding.tvOptimizeLabel?.text = ""
                binding.tvOptimizeMessage?.text = resources.getString(2131886440)
                binding.ivStep?.setImageResource(2131165407)
                binding.btnSetting?.text = ""
            }
            3 -> {
                binding.tvOptimizeLabel?.text = "允许后台活动"
                binding.tvOptimizeMessage?.text = resources.getString(2131886441)
                binding.ivStep?.setImageResource(2131165408)
                binding.btnSetting?.text = ""
            }
            4 -> {
                binding.tvOptimizeLabel?.text = ""
                binding.tvOptimizeMessage?.text = resources.getString(2131886442)
                binding.ivStep?.setImageResource(2131165409)
                binding.btnSetting?.text = ""
            }
            5 -> {
                binding.tvOptimizeLabel?.text = ""
                binding.tvOptimizeMessage?.text = resources.getString(2131886443)
                binding.ivStep?.setImageResource(2131165410)
                binding.btnSetting?.text = ""
                // Reaching step 5 saves the flag that the guide was completed and hides the close
                // button.
                StorageRegistry.instance.getStorage("key_driving").putBoolean("driving_optimize", true)
                binding.btnClose?.hide()
            }
        }
    }

    // Moves on to the next step once a permission request has been answered.
    inner class StepPermissionCallback : PermissionCallback {
        /**
         * Moves to the next step whenever onGranted is called, even when allGranted is false.
         */
        override fun onGranted(permissions: List<String>?, allGranted: Boolean) {
            step += 1
            updateStepView()
        }

        override fun onDenied(permissions: List<String>?, permanently: Boolean) {
            // A denial that is not permanent leaves the step unchanged; a permanent one moves on,
            // as a grant does.
            if (!permanently) {
                return
            }
            step += 1
            updateStepView()
        }
    }

    /**
     * The toolbar title is left empty.
     */
    override fun initTitle(): String
        = ""

    override fun getBindingInflater(): (LayoutInflater) -> ActivityOptimizeBinding{
        return ActivityOptimizeBinding::inflate
    }
    /**
     * No data needs loading, so this does nothing.
     */
    override fun initData(savedInstanceState: Bundle?) {}

}
