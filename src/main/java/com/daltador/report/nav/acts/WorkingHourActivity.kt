/*
 * Loads work-hour entries through AppViewModel and lists them under a header holding an
 * auto-classification switch, whose state comes from the "driving" storage under
 * ISAUTOMATIC_CLASSIFIED. initData starts the load behind a progress dialog. The workHours
 * observer in initListener hides the dialog and then shows either the retry view or the list. Rows
 * are shown only while the stored flag is true. The retry callback and every automaticUpdateStatus
 * emission each request the list again. showTimePicker opens a 24-hour picker preset from a row's
 * start or end time and passes confirmation to TimePickerConfirmListener.
 */
package com.daltador.report.nav.acts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import listeners.NetBadListener
import cn.hutool.core.lang.p_2
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.daltador.report.R
import com.daltador.report.common.base.BaseToolBarActivity
import com.daltador.report.databinding.ActivityWorkingHourBinding
import com.daltador.report.nav.NavObserverWrapper as AppObserverWrapper
import com.daltador.report.nav.NavObserverWrapper
import com.daltador.report.nav.acts.adapter.WorkHourAdapter
import com.daltador.report.nav.acts.viewmodel.AppViewModel
import com.daltador.report.pnetwork.bean.WorkHour
import app.storage.StorageRegistry

class WorkingHourActivity : BaseToolBarActivity<ActivityWorkingHourBinding>() {
    companion object {
        /**
         * Fallback hour and minute for the picker when a row or its time string is null.
         */
        const val DEFAULT_VALUE = 0
    }

    var dirty = false

    /**
     * Holds the latest list from the observer, so the header branch and later reloads can pass it
     * to the adapter.
     */
    var workHours: List<WorkHour>? = null
    /**
     * Assigned only when the header is first inflated, and stays null until a non-empty list
     * arrives.
     */
    var autoClassifySwitch: SwitchCompat? = null

    val viewModel by viewModels<AppViewModel>()
    val mAdapter by lazy { WorkHourAdapter() }

    override fun getBindingInflater(): (LayoutInflater) -> ActivityWorkingHourBinding {
        return ActivityWorkingHourBinding::inflate
    }

    override fun initTitle(): String {
        return "工作时间"
    }

    override fun initData(savedInstanceState: Bundle?) {
        showLoadingPD()
        viewModel.getWorkingHours()
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.recyclerView.run {
            this.layoutManager = LinearLayoutManager(this@WorkingHourActivity)
            this.adapter = mAdapter
            this.layoutManager = LinearLayoutManager(this@WorkingHourActivity)
        }
        // The menu icon starts visible only when the stored flag is true; the observer hides it
        // again if a null or empty list arrives.
        if (StorageRegistry.getStorage("driving").getBoolean("ISAUTOMATIC_CLASSIFIED", false)) {
            ivMenu?.visibility = View.VISIBLE
        } else {
            ivMenu?.visibility = View.GONE
        }
        ivMenu?.setImageResource(R.mipmap.img_friendly_reminder_default)
    }

    override fun initListener() {
        ivMenu?.setOnClickListener(BackClickListener(this))
        viewModel.workHours.observe(this, NavObserverWrapper({
            workHours = it
            dismissLoadingPD()
            // A null or empty result is handled as a failed load, so the retry view replaces the
            // list.
            if (it.isNullOrEmpty()) {
                ivMenu?.visibility = View.GONE
                binding.netBadView.visibility = View.VISIBLE
            } else {
                binding.netBadView.visibility = View.GONE
                // The header is added only for the first non-empty result, so reloads do not stack
                // extra headers. Later results go to the two branches below.
                if (mAdapter.headerLayoutCount == 0) {
                    val headerView = LayoutInflater.from(this).inflate(R.layout.layout_automatic_classification,null)
                    autoClassifySwitch = headerView.findViewById(R.id.auto_classification_switch)
                    val constraintLayout = headerView.findViewById<ConstraintLayout>(R.id.auto_classification)
                    val onTv = headerView.findViewById<AppCompatTextView>(R.id.on_string)
                    if (StorageRegistry.getStorage("driving").getBoolean("ISAUTOMATIC_CLASSIFIED", false)){
                        autoClassifySwitch?.isChecked = true
                        mAdapter.setNewData(workHours)
                        onTv?.visibility = View.VISIBLE
                    }else{
                        autoClassifySwitch?.isChecked = false
                        onTv?.visibility = View.GONE
                        autoClassifySwitch?.isChecked = false
                    }

                    autoClassifySwitch?.isChecked = StorageRegistry.getStorage("driving").getBoolean("ISAUTOMATIC_CLASSIFIED", false)

                    // Taps anywhere on the header row go to AutoClassifyClickListener, which also
                    // gets the "on" label view.
                    constraintLayout?.setOnClickListener(AutoClassifyClickListener(this,onTv))
                    mAdapter.addHeaderView(headerView)
                } else if (StorageRegistry.getStorage("driving").getBoolean("ISAUTOMATIC_CLASSIFIED", false)) {
                    mAdapter.setNewData(workHours)
                } else {
                    // With the flag off, the rows are cleared and only the header remains.
                    mAdapter.setNewData(null)
                }
            }
        }, 1))

        binding.netBadView.callback = object : NetBadListener {
            override fun onRetry() {
                showLoadingPD()
                viewModel.getWorkingHours()
            }
        }

        mAdapter.setOnItemChildClickListener(p_2(this, 1))

        //状态变化后重新加载工作时间
        viewModel.automaticUpdateStatus.observe(this,AppObserverWrapper<Boolean>({
            // The emitted Boolean is not read. Any change just triggers a fresh load, which the
            // workHours observer then renders by the stored flag.
            viewModel.getWorkingHours()
        }, 2))
    }

    fun showTimePicker(view: View, position: Int, isEnd: Boolean) {
        try {
            // The position is used directly as an index into the adapter's data list.
            val workHour = mAdapter.data[position] as WorkHour?
            val timeStr = if (isEnd) {
                workHour?.endTime
            } else {
                workHour?.startTime
            }
            // The time string is expected as "HH:mm", so "08:30" gives hour 8 and minute 30. Text
            // that cannot be split or parsed throws, and the catch below then returns without
            // showing the picker.
            val defaultHour = timeStr?.split(":")?.get(0)?.toInt() ?: DEFAULT_VALUE
            val defaultMinute = timeStr?.split(":")?.get(1)?.toInt() ?: DEFAULT_VALUE

            //设置时间选择器
            val materialTimePicker = MaterialTimePicker.Builder()
                .setInputMode(MaterialTimePicker.INPUT_MODE_KEYBOARD)
                .setTimeFormat(TimeFormat.CLOCK_24H)
                .setTitleText("设置行程自动分类时间")
                .setHour(defaultHour)
                .setMinute(defaultMinute)
                .build()

            // The listener receives the picker, the tapped view, the position and isEnd, which
            // ties a confirmed time to this row and to either its start or its end.
            materialTimePicker.addOnPositiveButtonClickListener(
                TimePickerConfirmListener(
                    materialTimePicker,
                    view,
                    this,
                    position,
                    isEnd
                )
            )

            materialTimePicker.show(supportFragmentManager, "MaterialTimePicker")
        } catch (e: Exception) {

        }
    }
}
