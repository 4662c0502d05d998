/*
 * Shows the empty state for a month whose trips are all classified. bindRecords writes the month
 * number into the three labels, and the two buttons pass throttled taps to listener. init only
 * wires the click streams, so listener and bindRecords can be set later. Taps made before listener
 * is set are dropped.
 */
package com.daltador.report.nav.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import cn.hutool.core.date.DateUtil

import com.jakewharton.rxbinding2.view.RxView
import com.daltador.report.databinding.LayoutClassifiedEmptyPageBinding
import com.daltador.report.pnetwork.bean.Records

import java.util.Date
import java.util.concurrent.TimeUnit

import listeners.EmptyListener

class HomeEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = DEFAULT_VALUE
) : ConstraintLayout(
    context, attrs, defStyleAttr
) {

    lateinit var binding: LayoutClassifiedEmptyPageBinding
    var listener: EmptyListener? = null


    fun bindRecords(records: Records?) {
        // When records or its month is null, the current month is used instead. Hutool's month is
        // zero-based, so in March it returns 2 and the +1 makes it 3.
        val cM = records?.month ?: (DateUtil.month(Date()) + 1)
        binding.tvClassified?.text = "干得好，你已经分类了${cM}月所有行程"
        binding.btnSendReport?.text = "发送${cM}月报告"
        binding.btnViewAll?.text = "查看${cM}月份的所有行程"
    }


    init {
        binding =
            LayoutClassifiedEmptyPageBinding.inflate(LayoutInflater.from(context), this, true)
        // throttleFirst lets the first tap through and drops any more within one second, so a
        // double tap calls report() only once.
        RxView.clicks(binding.btnSendReport).throttleFirst(1, TimeUnit.SECONDS).subscribe {

            listener?.report()
        }
        RxView.clicks(binding.btnViewAll).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            listener?.seeAll()
        }


    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }


}
