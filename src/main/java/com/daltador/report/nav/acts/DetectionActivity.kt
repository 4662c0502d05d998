/*
 * Trip-detection screen that restores a switch from stored driving settings and hands switch
 * changes to a listener bound to this activity. It opens three detection pages from throttled
 * clicks. It also reloads user info through the view model whenever workHourStatus emits true.
 */
package com.daltador.report.nav.acts

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import com.daltador.report.common.base.BaseToolBarActivity
import com.daltador.report.databinding.ActivityDetectionBinding
import com.daltador.report.nav.acts.viewmodel.AppViewModel
import app.storage.StorageRegistry
import viewclicks.ViewClicks
import java.util.concurrent.TimeUnit

class DetectionActivity : BaseToolBarActivity<ActivityDetectionBinding>() {
    val viewModel: AppViewModel by viewModels()

    companion object {
        const val ZERO = 0
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initView(savedInstanceState: Bundle?) {
        binding?.run {
            // Reads the "detection_status" flag from the "key_driving" storage; the default of
            // true means the switch starts checked when nothing has been saved.
            switchCheck.isChecked =
                StorageRegistry.instance.getStorage("key_driving").getBoolean("detection_status", true)
        }
    }

    @SuppressLint("CheckResult")
    override fun initListener() {
        binding?.run {
            switchCheck.setOnCheckedChangeListener(DetectionSwitchListener(this@DetectionActivity))
        }
        // With this activity as owner, updates arrive only while it is active, and a false status
        // triggers nothing.
        viewModel.workHourStatus.observe(this) { status ->
            if (status) {
                viewModel.getUserInfo()
            }
        }
        binding?.run {
            // throttleFirst passes the first click and drops the others for one second, so a
            // double tap opens the page once.
            ViewClicks.clicks(tvOilDetection).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                "".jumpActivity(type = AccountUtil.TO_OIL)//跳转油耗
            }
            ViewClicks.clicks(tvIdlingDetection).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                "".jumpActivity(type = AccountUtil.TO_TRAIN)//跳转怠速
            }
            ViewClicks.clicks(tvGearboxGapDetection).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                "".jumpActivity(type = AccountUtil.TO_GEARBOX)//跳转档位
            }
        }
    }

    override fun initTitle(): String = "行程检测"

    override fun getBindingInflater(): (LayoutInflater) -> ActivityDetectionBinding =
        ActivityDetectionBinding::inflate
}
