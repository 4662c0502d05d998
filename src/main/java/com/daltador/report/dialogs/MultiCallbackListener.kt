/*
 * One object serves four listener interfaces for whichever host it wraps; each callback casts
 * target to the type it expects, so it must be registered only where that type matches, otherwise
 * ClassCastException. Date picks fill the start or end text of a DrivesAllTimeDialog, the Rx value
 * triggers a HomeLockView's onConfirm, a pull-to-refresh reloads the location list of
 * DrivesAutoTypeByLocationActivity, and item child clicks in a BusinessFragment either toggle a
 * check or open the drive detail screen.
 */
package com.daltador.report.dialogs

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltador.report.R
import com.daltador.report.newui.activities.DrivesAutoTypeByLocationActivity
import com.daltador.report.newui.activities.DrivesDetailActivity
import com.daltador.report.newui.fragments.BusinessFragment
import com.daltador.report.pnetwork.bean.Records
import com.daltador.report.widget.HomeLockView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import io.reactivex.rxjava3.functions.Consumer as ResultConsumer
import datepicker.OnDateSetListener
import java.io.Serializable

/** Shared callback; each callback casts [target] to the host type it was registered for. */
class MultiCallbackListener(
    val target: Any
) : OnDateSetListener, OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, ResultConsumer<Any> {
    /**
     * Stores the picked parts as strings on the dialog and writes them joined as year-month-day
     * into one text field.
     */
    override fun onDateSet(yr: Int, month: Int, dayOfMonth: Int) {
        (target as DrivesAllTimeDialog).let { dialog ->
            dialog.selectedYear = yr.toString()
            dialog.selectedMonth = if (month < 10) "" + month else month.toString()
            dialog.selectedDay = if (dayOfMonth < 10) "" + dayOfMonth else dayOfMonth.toString()
            // pickerMode 1 fills the end date; any other mode fills the start date.
            if (dialog.pickerMode == 1) {
                dialog.binding?.endDateText?.text = dialog.selectedYear + "-" + dialog.selectedMonth + "-" + dialog.selectedDay
            } else {
                dialog.binding?.startDateText?.text = dialog.selectedYear + "-" + dialog.selectedMonth + "-" + dialog.selectedDay
            }
        }
    }

    /**
     * The emitted value is ignored; only the lock view's onConfirm is run, if set.
     */
    override fun accept(t: Any) {
        (target as HomeLockView).let { lockView ->
            lockView.onConfirm?.invoke()
        }
    }

    /**
     * Marks the refresh as finished right away rather than after loading, scrolls the list back to
     * the top and asks the view model to reload common addresses with argument 2.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        (target as DrivesAutoTypeByLocationActivity).let { activity ->
            activity.viewBinding?.refreshLayout?.finishRefresh(true)
            activity.viewBinding?.typeList?.scrollToPosition(0)
            activity.addressViewModel.loadCommonAddresses(2)
        }
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        (target as BusinessFragment).let { fragment ->
            when (view.id) {
                R.id.checkboxIv -> {
                    // The checkbox always toggles the item's checked state, whatever its
                    // selection.
                    fragment.toggleItemChecked(position)
                }
                R.id.group -> {
                    // Assumes the adapter's data at position is a Records item; another type
                    // throws ClassCastException.
                    val item = adapter.data[position] as Records
                    // Tapping an unselected row opens its detail screen; tapping a selected row
                    // toggles its check instead.
                    if (!item.isSelected) {
                        val pairs = arrayOf<Pair<String, Any?>>(
                            "id" to item.id,
                            "purpose" to null,
                            "index" to 1,
                            "mergeType" to item.mergeType
                        )
                        // A fragment not attached to an activity gets no navigation.
                        fragment.activity?.let { activity ->
                            // Puts every pair into the intent using the extra type matching its value
                            fun createIntent(): Intent {
                                val i = Intent(activity, DrivesDetailActivity::class.java)
                                // Copies the pairs into a list before iterating; the array itself
                                // is left unchanged.
                                val args = ArrayList<Pair<String, Any?>>()
                                args.addAll(pairs)
                                for ((key, value) in args) {
                                    // The first matching branch wins, so a String goes in as
                                    // String, not CharSequence; a value of no listed type, such as
                                    // the null purpose here, adds no extra at all.
                                    when (value) {
                                        is Int -> i.putExtra(key, value)
                                        is Byte -> i.putExtra(key, value)
                                        is Char -> i.putExtra(key, value)
                                        is Short -> i.putExtra(key, value)
                                        is Boolean -> i.putExtra(key, value)
                                        is Long -> i.putExtra(key, value)
                                        is Float -> i.putExtra(key, value)
                                        is Double -> i.putExtra(key, value)
                                        is String -> i.putExtra(key, value)
                                        is CharSequence -> i.putExtra(key, value)
                                        is Parcelable -> i.putExtra(key, value)
                                        is Array<*> -> i.putExtra(key, value as Serializable)
                                        is ArrayList<*> -> i.putExtra(key, value as Serializable)
                                        is Serializable -> i.putExtra(key, value)
                                        is BooleanArray -> i.putExtra(key, value)
                                        is ByteArray -> i.putExtra(key, value)
                                        is ShortArray -> i.putExtra(key, value)
                                        is CharArray -> i.putExtra(key, value)
                                        is IntArray -> i.putExtra(key, value)
                                        is LongArray -> i.putExtra(key, value)
                                        is FloatArray -> i.putExtra(key, value)
                                        is DoubleArray -> i.putExtra(key, value)
                                        is Bundle -> i.putExtra(key, value)
                                        is Intent -> i.putExtra(key, value as Parcelable)
                                    }
                                }
                                return i
                            }
                            fragment.startActivity(createIntent())
                        }
                    } else {
                        fragment.toggleItemChecked(position)
                    }
                }
            }
        }
    }
}
