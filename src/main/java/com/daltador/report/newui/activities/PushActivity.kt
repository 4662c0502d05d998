/*
 * Shows a switch backed by the integer key user_push_open in the driving storage, defaulting to on
 * when the key is absent. The switch and the text hand their events to PushSwitchChangeListener
 * and DialogNavigationClickListener. Whenever nickNameEvent reports success, the view model is
 * asked to fetch user info again.
 */
package com.daltador.report.newui.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import androidx.activity.viewModels
import app.storage.StorageRegistry
import handlers.AppHandlers
import com.daltador.report.common.base.BaseActivity
import com.daltador.report.databinding.ActivityPushBinding
import com.daltador.report.dialogs.DialogNavigationClickListener
import com.daltador.report.newui.viewmodel.AppViewModel

class PushActivity  : BaseActivity<ActivityPushBinding>(ActivityPushBinding::inflate) {
    companion object{
        const val defaultValue = 0
    }
    val viewModel: AppViewModel by viewModels()

    override fun initData() {
        // A failed emission is ignored; only a success triggers a new fetchUserInfo call.
        viewModel.nickNameEvent.observe(this) { success ->
            if (success) viewModel.fetchUserInfo()
        }
    }

    @SuppressLint("CheckResult")
    override fun initListeners() {
        mViewBinding?.pushSwitch?.setOnCheckedChangeListener(
            PushSwitchChangeListener(this)
        )
        mViewBinding?.pushText?.setOnClickListener(
            DialogNavigationClickListener(this, 4)
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Only a stored 1 turns the switch on; any other value, such as 0 or 2, leaves it off.
        mViewBinding?.pushSwitch?.isChecked =
            StorageRegistry.getStorage("driving").getInt(
                "user_push_open",
                1
            ) == 1
    }

    override fun getHandler(): Handler =
        AppHandlers.handler

    override fun initTitle(): String {
        return "消息推送"
    }
}
