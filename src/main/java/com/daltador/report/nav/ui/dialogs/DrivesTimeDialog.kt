/*
 * Shows a bottom-sheet month picker covering January of last year through the current month, and
 * reports the chosen year and month to dateSelectedListener when confirm is tapped. onViewCreated
 * sets the wheel's range and default and seeds selectedYear and selectedMonth. The wheel listener
 * then overwrites those fields as the user scrolls, and confirm reads them, calls the listener and
 * dismisses.
 */
package com.daltador.report.nav.ui.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import cn.hutool.core.date.DateUtil
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.daltador.report.R
import com.daltador.report.databinding.DialogRouteTimeBinding

class DrivesTimeDialog:DialogFragment() {
    lateinit var binding: DialogRouteTimeBinding
    /**
     * Called only from the confirm click, with (year, month) and the month counted from 1; the
     * close icon never calls it.
     */
    var dateSelectedListener: ((Int, Int) -> Unit)? = null
    var selectedYear:Int=0 //年
    var selectedMonth:Int=0 //月

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so with bottom gravity the
        // dialog spans the screen width along the bottom edge.
        dialog?.window?.setLayout(-1, -2);
        dialog?.window?.setWindowAnimations(R.style.DialogAnimation)
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.setCanceledOnTouchOutside(true);
        dialog?.setCancelable(true);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.LoginDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogRouteTimeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var start=DateEntity()
        start.year=DateUtil.thisYear()-1
        start.month=1
        var end=DateEntity()
        end.year=DateUtil.thisYear()
        // Hutool's thisMonth counts from 0, so adding 1 gives the 1–12 month the wheel uses. In
        // March thisMonth is 2, so the range runs from month 1 of last year to month 3 of this
        // year.
        end.month=DateUtil.thisMonth()+1
        binding.dateWheelLayout.setRange(start,end,null)

        var current=DateEntity()
        current.year=DateUtil.thisYear()
        current.month=DateUtil.thisMonth()+1
        binding.dateWheelLayout.setDefaultValue(current)
        // These match the wheel's default, so confirming without scrolling returns the current
        // year and month.
        selectedMonth=DateUtil.thisMonth()+1
        selectedYear=DateUtil.thisYear()

        //监听年月选择
        binding.dateWheelLayout.setOnDateSelectedListener { year, month, day ->
           selectedMonth=month
            // The day argument is ignored; only year and month are kept.
            selectedYear=year
        }
        binding.tvConfirm.setOnClickListener {
            dateSelectedListener?.invoke(selectedYear,selectedMonth)
            dismissAllowingStateLoss()
        }
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
    companion object
}
