/*
 * Inflates the activity-message layout and leaves BaseFragment's data, listener and view hooks
 * empty, so only the static layout is shown.
 */
package com.daltador.report.newui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.daltador.report.common.base.BaseFragment
import com.daltador.report.databinding.FragmentActivityMsgBinding

class MsgActivityFragment : BaseFragment<FragmentActivityMsgBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding = FragmentActivityMsgBinding.inflate(inflater)
    override fun initData() {
    }

    override fun initListener() {
    }

    override fun initView(savedInstanceState: Bundle?) {
    }


}
