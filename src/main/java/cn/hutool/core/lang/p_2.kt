package cn.hutool.core.lang

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltador.report.R
import com.daltador.report.newui.activities.WorkingHourActivity
import com.daltador.report.newui.fragments.BusinessFragment
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * Row taps of the working-hour list expect a WorkingHourActivity (kind 1); pull-to-refresh
 * expects a BusinessFragment (kind 2).
 */
class p_2(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener {
    /** A tap on a row's start or end time opens the time picker for it. */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val activity = target as WorkingHourActivity
        when (view.id) {
            R.id.tv_work_start_time -> activity.showTimePicker(view, position, true)
            R.id.tv_work_end_time -> activity.showTimePicker(view, position, false)
        }
    }

    /** Pull-to-refresh reloads the drives of the current range. */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        (target as BusinessFragment).refreshDrives()
    }
}
