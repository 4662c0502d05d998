/*
 * Shows a toolbar screen of rows that each open a setting screen or permission request through
 * SdkVersionUtils. Only initListener does any work: it turns each row's clicks into an RxView
 * stream and passes them through throttleFirst, so only the first tap in each window starts a
 * request. The title comes from initTitle, and the layout comes from the ActivityStableBinding
 * inflater handed to the base class.
 */
package com.daltador.report.nav.acts

import android.os.Bundle
import android.view.LayoutInflater
import com.jakewharton.rxbinding2.view.RxView
import com.daltador.report.common.base.BaseToolBarActivity
import com.daltador.report.databinding.ActivityStableBinding
import java.util.concurrent.TimeUnit

class StableActivity: BaseToolBarActivity<ActivityStableBinding>() {

    companion object {
        const val INITIAL_FLAG = 0
    }

    override fun initTitle(): String {
        return "如何稳定运行？"
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initListener() {
        // Each row is checked for null before it is used, so a layout without that row simply
        // skips its wiring and its request.
        if (binding.itemIgnoreBattery != null) {
            // throttleFirst lets the first click through and then drops clicks for 3 seconds; for
            // example, taps at 0 s, 1 s and 3.5 s start two requests, at 0 s and 3.5 s.
            RxView.clicks(binding.itemIgnoreBattery)
                .throttleFirst(3L, TimeUnit.SECONDS)
                .subscribe {
                    SdkVersionUtils.reqIgnoreBatteryMethod(this)
                }
        }
        if (binding.itemAutoPower != null) {
            RxView.clicks(binding.itemAutoPower)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    SdkVersionUtils.reqAutoPowerSettingMethod(this)
                }
        }
        if (binding.itemAllowBackground != null) {
            RxView.clicks(binding.itemAllowBackground)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    SdkVersionUtils.reqAllowBackgroundMethod(this)
                }
        }
        if (binding.itemBackgroundLocation != null) {
            RxView.clicks(binding.itemBackgroundLocation)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    // This row has the shortest window, 1 second, and passes
                    // RequestCode.REQUEST_LOCAL_ALLOW_CODE along with the request.
                    SdkVersionUtils.reqBackgroundLocationPermission(this, RequestCode.REQUEST_LOCAL_ALLOW_CODE)
                }
        }
        if (binding.itemLockRecentTasks != null) {
            RxView.clicks(binding.itemLockRecentTasks)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe { SdkVersionUtils.reqLockRecentlyTasks(this, RequestCode.REQUEST_LOCK_RECENTLY_CODE) }
        }

    }

    override fun getBindingInflater(): (LayoutInflater) -> ActivityStableBinding = ActivityStableBinding::inflate
}
