/*
 * Lets the user pick a duration in minutes on a seek bar and set a toggle, and persists both to
 * the driving storage. initView loads the stored seconds, converts them to minutes and shows them.
 * The seek bar listener keeps selectedMinutes and the label in step, but nothing is written while
 * the bar moves. Both values are saved only when the view model's detectionEvent reports success,
 * which also shows a toast.
 */
package com.daltador.report.newui.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.widget.SeekBar
import androidx.activity.viewModels
import app.storage.StorageRegistry
import handlers.AppHandlers
import com.daltador.report.common.base.BaseActivity
import com.daltador.report.databinding.ActivityParkingBinding
import com.daltador.report.dialogs.CheckableToggleClickListener
import com.daltador.report.dialogs.DialogToggleClickListener
import com.daltador.report.newui.viewmodel.AppViewModel
import com.daltador.report.utils.ToastUtils

class ParkingActivity : BaseActivity<ActivityParkingBinding>(ActivityParkingBinding::inflate) {
    /**
     * Null only until initView or the seek bar sets it; a null is saved as 0 seconds.
     */
    var selectedMinutes: Int?= null
    companion object{
        const val defaultValue = 0
    }
    val viewModel: AppViewModel by viewModels()

    override fun initData() {
        // The progress dialog is dismissed on every emission, but storage is written and the toast
        // shown only on success.
        viewModel.detectionEvent.observe(this) { success ->
            dismissPD()
            if (success) {
                // The sensor time is stored in seconds, the seek bar works in minutes
                StorageRegistry.getStorage("driving").putInt(
                    "enddriving_click_sensor_time",
                    (selectedMinutes ?: 0) * 60
                )
                StorageRegistry.getStorage("driving").putBoolean(
                    "is_open_parking",
                    mViewBinding.toggleSwitch.isChecked
                )

                ToastUtils.showToastText(this, "设置成功")
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun initListeners() {
        mViewBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Fires for programmatic progress changes as well as user drags, so selectedMinutes
            // follows whatever the bar shows.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                mViewBinding.blackText.text = "逗留时长：${progress}分钟"
                selectedMinutes = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })
        mViewBinding.containerLayout.setOnClickListener(CheckableToggleClickListener(this, 2))
        mViewBinding.button.setOnClickListener(DialogToggleClickListener(this, 3))
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Integer division truncates, so a stored 90 seconds reads as 1 minute, and a missing key
        // gives the 1800-second default, which is 30 minutes.
        val anInt = StorageRegistry.getStorage("driving").getInt(
            "enddriving_click_sensor_time",
            30 * 60
        ) / 60
        selectedMinutes = anInt
        mViewBinding.seekBar.progress = anInt
        mViewBinding.toggleSwitch.isChecked = StorageRegistry.getStorage("driving")
            .getBoolean("is_open_parking", false)
        mViewBinding.blackText.text = "逗留时长：${anInt}分钟"
    }

    override fun getHandler(): Handler =
        AppHandlers.handler

    override fun initTitle(): String {
        return "逗留点设置"
    }
}
