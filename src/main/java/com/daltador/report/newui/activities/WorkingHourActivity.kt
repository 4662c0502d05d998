/*
 * Shows the work-hour periods loaded by AppViewModel, with a progress dialog during each
 * user-started fetch and a retry view when the result is null or empty. The first non-empty result
 * inflates a header holding an auto-classification switch and tips. The list's adapter is then
 * swapped for a ConcatAdapter that places this header above the WorkHourAdapter rows. The switch
 * state and the toolbar icon follow a boolean stored under "ISAUTOMATIC_CLASSIFIED" in the
 * "driving" storage. Tapping a time in a row opens a 24-hour picker whose confirm and dismiss
 * listeners share one list.
 */
package com.daltador.report.newui.activities

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.daltador.report.R
import com.daltador.report.common.base.BaseActivity
import com.daltador.report.databinding.ActivityWorkingHourBinding
import com.daltador.report.newui.adapters.WorkHourAdapter
import com.daltador.report.newui.viewmodel.AppViewModel
import com.daltador.report.pnetwork.bean.WorkHour
import dialogs.DismissDispatcher
import handlers.AppHandlers
import listeners.NetBadListener
import app.storage.StorageRegistry

class WorkingHourActivity : BaseActivity<ActivityWorkingHourBinding>(
    WorkingHourActivityInflater
) {
    val appViewModel: AppViewModel by viewModels()
    private val mAdapter: WorkHourAdapter by lazy { WorkHourAdapter() }
    val workHourAdapter get() = mAdapter

    private var headerView: View? = null
    private var headerAdapter: HeaderAdapter? = null
    private var concatAdapter: ConcatAdapter? = null

    var autoClassifySwitch: SwitchCompat? = null
    /**
     * Latest list from the workHours LiveData, kept so bindTitle can hand it to the adapter.
     */
    private var workHours: List<WorkHour>? = null

    var autoClassifyFlag = false

    /**
     * The progress dialog is dismissed only in the workHours observer, so it closes when the view
     * model emits.
     */
    override fun initData() {
        showPD()
        appViewModel.fetchWorkingHours()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The bare adapter is used until the first non-empty result replaces it with the
        // ConcatAdapter.
        mViewBinding?.hourList?.run {
            layoutManager = LinearLayoutManager(this@WorkingHourActivity)
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this@WorkingHourActivity)
        }

        // The flag is read once here, so the settings icon set below is visible only if
        // auto-classification was already stored as on.
        val autoClassified = StorageRegistry.getStorage("driving")
            .getBoolean("ISAUTOMATIC_CLASSIFIED", false)

        if (autoClassified) {
            icCommon?.visibility = View.VISIBLE
        } else {
            icCommon?.visibility = View.GONE
        }

        icCommon?.setImageResource(R.mipmap.ic_set)
    }

    override fun getHandler(): Handler {
        return AppHandlers.handler
    }

    override fun initTitle(): String {
        return "工作时间"
    }

    override fun initListeners() {

        layoutEnd?.setOnClickListener(ActivityClickListener(this, 1))

        // A null or empty list hides the icon and shows the retry view. A non-empty list rebinds
        // the header on every emission. The list reaches mAdapter only through bindTitle, and only
        // when the stored flag is true.
        appViewModel.workHours.observe(this, { it ->
            workHours = it
            dismissPD()
            if (it.isNullOrEmpty()) {
                icCommon?.visibility = View.GONE
                mViewBinding?.netBadView?.visibility = View.VISIBLE

            } else {
                mViewBinding?.netBadView?.visibility = View.GONE
                // Inflated with no parent and reused across emissions, so the switch keeps
                // pointing at the same view.
                if (headerView == null) {
                    headerView =
                        LayoutInflater.from(this@WorkingHourActivity)
                            .inflate(R.layout.activity_working_hour_header, null)
                }
                bindTitle(headerView)
                // Guarded so the header adapter and ConcatAdapter are built once: the header sits
                // at position 0 and the work-hour rows follow.
                if (headerAdapter == null && headerView != null) {
                    headerAdapter = HeaderAdapter(headerView!!)
                    concatAdapter = ConcatAdapter(headerAdapter!!, mAdapter)
                    mViewBinding?.hourList?.apply {
                        adapter = concatAdapter
                    }
                }
            }
        })
        // Retry repeats the initial load, and the result arrives through the same observer.
        mViewBinding?.netBadView?.callback = object : NetBadListener {
            override fun onRetry() {
                showPD()
                appViewModel.fetchWorkingHours()
            }
        }

        // The adapter reports the clicked view, the row index and whether the start or end time
        // was tapped.
        mAdapter.onTimeClick = { view, index, start ->
            showTimePicker(view, index, start)
        }

        // Any push event refetches without showing the progress dialog.
        appViewModel.pushEvent.observe(this) { it ->
            appViewModel.fetchWorkingHours()
        }
    }

    // Binds the header's auto-classification switch and tips to the stored flag
    private fun bindTitle(view: View?) {
        autoClassifySwitch = view?.findViewById(R.id.auto_classify_switch)
        val switchLayout = view?.findViewById<ConstraintLayout>(R.id.switch_model)
        val tips = view?.findViewById<AppCompatTextView>(R.id.tips)
        // When the flag is false, the adapter is not given the list here, and the tips stay
        // hidden.
        val autoClassified = StorageRegistry.getStorage("driving")
            .getBoolean("ISAUTOMATIC_CLASSIFIED", false)
        if (autoClassified) {
            autoClassifySwitch?.isChecked = true
            mAdapter.updateWorkHours(workHours)
            tips?.visibility = View.VISIBLE
        } else {
            autoClassifySwitch?.isChecked = false
            tips?.visibility = View.GONE
            autoClassifySwitch?.isChecked = false
        }
        // Reads the same flag again and reapplies it to the switch, so the final checked state
        // always equals the stored value.
        val autoClassifiedFlag =
            StorageRegistry.getStorage("driving")
                .getBoolean("ISAUTOMATIC_CLASSIFIED", false)
        autoClassifySwitch?.isChecked = autoClassifiedFlag
        // Taps on the whole switch row go to a listener built from this activity, the tips view
        // and 1.
        switchLayout?.setOnClickListener(com.google.android.material.snackbar.a_2(this, tips, 1))
    }

    /**
     * Presets the picker from the opposite end of the row. Editing the start (start true) uses
     * endTime, otherwise startTime. For example, "18:30" gives hour 18 and minute 30. A null time
     * gives 0:00. A malformed time or an out-of-range index throws, the empty catch swallows it,
     * and no picker is shown.
     */
    fun showTimePicker(view: View, index: Int, start: Boolean) {
        //show time picker
        try {
            val item = mAdapter.data[index]
            val hourValue = if (start) {
                item?.endTime?.split(":")?.get(0)?.toInt() ?: 0
            } else {
                item?.startTime?.split(":")?.get(0)?.toInt() ?: 0
            }
            val minuteValue = if (start) {
                item?.endTime?.split(":")?.get(1)?.toInt() ?: 0
            } else {
                item?.startTime?.split(":")?.get(1)?.toInt() ?: 0
            }
            // Keyboard entry in 24-hour format, so hours range over 0 to 23.
            val dialog = MaterialTimePicker.Builder()
                .setInputMode(MaterialTimePicker.INPUT_MODE_KEYBOARD)
                .setTimeFormat(TimeFormat.CLOCK_24H)
                .setTitleText("设置行程自动分类时间")
                .setHour(hourValue)
                .setMinute(minuteValue)
                .build()
            // The same list instance is given to both the confirm listener and the dismiss
            // dispatcher.
            val disposable = arrayListOf<WorkHour?>()
            dialog?.addOnPositiveButtonClickListener(
                WorkHourTimeClickListener(dialog, view, this, index, start, disposable)
            )
            dialog?.addOnDismissListener(DismissDispatcher(disposable, this, 1))
            dialog.show(supportFragmentManager, "MaterialTimePicker")
        } catch (t: Exception) {

        }
    }

    /**
     * Adapter of exactly one item. onCreateViewHolder always wraps the same prebuilt header view,
     * and nothing is bound because bindTitle configures that view directly.
     */
    class HeaderAdapter(val headerView: View) : RecyclerView.Adapter<HeaderAdapter.HeaderViewHolder>() {

        override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
            // Bind any data to the header view if needed
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
            return HeaderViewHolder(headerView)
        }

        override fun getItemCount(): Int {
            // Only one header view
            return 1
        }

        class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }
}
