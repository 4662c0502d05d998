/*
 * Inflates the notice-message layout, confirms that five required child views exist, and wraps the
 * root, header and refresh layout in a binding. The lifecycle overrides then use that binding:
 * initData tints the header and tunes the refresh layout, initView starts an automatic refresh,
 * and initListener makes each refresh finish after a delay without loading anything.
 */
package com.daltador.report.newui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.daltador.report.R
import com.daltador.report.common.base.BaseFragment
import com.daltador.report.databinding.FragmentNoticeMsgBinding
import com.daltador.report.widget.MsgEmptyPage
import com.daltador.report.widget.NetBadView
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class MsgNoticeFragment : BaseFragment<FragmentNoticeMsgBinding>() {

    // Every required child view is looked up; the id of the first missing one is reported.
    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        val view: View = inflater.inflate(2131427469, null, false)
        // Holds the id being checked and advances after each successful lookup, so a failed check
        // leaves the failing id here for the error message.
        var id = 2131231098
        if (ViewBindings.findChildViewById<NetBadView>(view, 2131231098) != null) {
            id = 2131231206
            val header = ViewBindings.findChildViewById<MaterialHeader>(view, 2131231206)
            if (header != null) {
                id = 2131231669
                val layout = ViewBindings.findChildViewById<SmartRefreshLayout>(view, 2131231669)
                if (layout != null) {
                    id = 2131231683
                    if (ViewBindings.findChildViewById<RecyclerView>(view, 2131231683) != null) {
                        id = 2131232166
                        if (ViewBindings.findChildViewById<MsgEmptyPage>(view, 2131232166) != null) {
                            // Only the root, header and refresh layout go into the binding; the
                            // other three views are checked for presence but not kept. The cast
                            // throws if the root is not a ConstraintLayout.
                            return FragmentNoticeMsgBinding(view as ConstraintLayout, header, layout)
                        }
                    }
                }
            }
        }
        // Converts the numeric id into its resource name so the exception text is readable.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView() {
        binding.refreshLayout?.apply {
            this.autoRefresh()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.header?.apply {
            this.setPrimaryColors(resources.getColor(R.color.color_d1f4e9))
        }
        binding.refreshLayout?.apply {
            this.resetNoMoreData()
            // Sets the rebound animation to 150 ms. A drag rate of 0.4 moves the content 40 pixels
            // for a 100-pixel finger drag.
            this.setReboundDuration(150)
            this.setDragRate(0.4f)
            this.setHeaderHeight(1f)
            this.setEnableHeaderTranslationContent(true)
            this.setEnableOverScrollBounce(false)
        }
    }

    override fun initListener() {
        binding.refreshLayout?.apply {
            // finishRefresh(2000) ends each refresh 2000 ms after it starts. No data is requested.
            this.setOnRefreshListener { it.finishRefresh(2000) }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
