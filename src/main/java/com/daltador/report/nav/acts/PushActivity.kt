/*
 * Shows a toolbar screen for push settings. Its switch starts from a stored "user_push_open" flag
 * and hands changes to PushSwitchListener. Each true value from the view model's workHourStatus
 * triggers a user-info request. Taps on the push text pass through a one-second throttle before
 * reaching ExportClickListener.
 */
package com.daltador.report.nav.acts

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.daltador.report.common.base.BaseToolBarActivity
import com.daltador.report.databinding.ActivityPushBinding
import com.daltador.report.nav.acts.viewmodel.AppViewModel
import viewclicks.ViewClicks
import app.storage.StorageRegistry
import java.util.concurrent.TimeUnit
import android.view.LayoutInflater

class PushActivity : BaseToolBarActivity<ActivityPushBinding>() {

    override fun getBindingInflater(): (LayoutInflater) -> ActivityPushBinding = ActivityPushBinding::inflate

    val viewModel: AppViewModel by viewModels()

    override fun initTitle() = "消息推送"

    /**
     * The lint suppression covers the Rx subscribe call below, whose returned result is not kept.
     */
    @SuppressLint("CheckResult")
    override fun initListener() {
        // Check changes, including the one from initView setting the stored value, go to
        // PushSwitchListener, which gets this activity.
        binding.pushSwitch?.setOnCheckedChangeListener(PushSwitchListener(this))
        // The observer is bound to this activity's lifecycle. A false value does nothing, so user
        // info is only fetched on true emissions.
        viewModel.workHourStatus.observe(this, Observer { connected ->
            if (connected) {
                viewModel.getUserInfo()
            }
        })
        // Ignore repeated taps within one second
        binding.pushText?.let {
            ViewClicks.clicks(it).throttleFirst(1, TimeUnit.SECONDS).subscribe(ExportClickListener(this, 0))
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Push is treated as enabled unless the stored preference says otherwise
        binding.pushSwitch?.isChecked =
            StorageRegistry.instance.getStorage("driving").getInt("user_push_open", 1) == 1
    }

    companion object {
        const val defaultValue = 0
    }
}
