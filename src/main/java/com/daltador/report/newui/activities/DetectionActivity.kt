/*
 * Lets the user switch trip detection on or off. The switch starts from the detection_status flag
 * in key_driving storage, and DetectionCheckListener handles changes. The title and description
 * texts open listeners built with codes 1 and 2. A true nickNameEvent makes AppViewModel fetch the
 * user info again.
 */
package com.daltador.report.newui.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import androidx.activity.viewModels
import com.daltador.report.common.base.BaseActivity
import com.daltador.report.databinding.ActivityDetectionBinding
import com.daltador.report.dialogs.ActionsClickListener
import com.daltador.report.dialogs.DialogSettingsClickListener
import com.daltador.report.newui.viewmodel.AppViewModel
import handlers.AppHandlers
import app.storage.StorageRegistry

class DetectionActivity : BaseActivity<ActivityDetectionBinding>
    (ActivityDetectionBinding::inflate) {

    val viewModel: AppViewModel by viewModels()
    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun getHandler(): Handler {
        return AppHandlers.handler
    }

    override fun initData() {

    }

    override fun initTitle(): String {
        return "行程检测"
    }

    @SuppressLint("CheckResult")
    override fun initListeners() {
        mViewBinding?.detectionSwitch?.setOnCheckedChangeListener(DetectionCheckListener(this))
        // Only a true event triggers a fetch, and false values are ignored.
        viewModel.nickNameEvent.observe(this) {
            if (it){
                viewModel.fetchUserInfo()
            }
        }

        mViewBinding?.titleText?.setOnClickListener(ActionsClickListener(this, 1))

        mViewBinding?.descriptionText?.setOnClickListener(DialogSettingsClickListener(this, 2))
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing flag reads as true, so detection shows as enabled until a value has been
        // stored.
        mViewBinding?.detectionSwitch?.isChecked =
            StorageRegistry.instance.getStorage("key_driving")
                .getBoolean("detection_status", true)
    }
}
