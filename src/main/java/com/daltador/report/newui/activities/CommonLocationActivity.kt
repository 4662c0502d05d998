/*
 * Shows the user's saved common addresses in a pull-to-refresh list. Each refresh calls
 * requestHomeData, which asks AddressViewModel to load the addresses. Its commonAddresses LiveData
 * then fills CommonAddressAdapter and switches contentContainer on or off. String events on
 * RxNPBusUtils for an address add, update or delete run the same reload. The add icon in the title
 * bar opens AddCommonLocationActivity.
 */
package com.daltador.report.newui.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.daltador.report.R
import com.daltador.report.common.base.BaseActivity
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.common.base.utils.addDisposable
import com.daltador.report.databinding.ActivityCommonLocationBinding
import com.daltador.report.newui.adapters.CommonAddressAdapter
import com.daltador.report.newui.viewmodel.AddressViewModel
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import handlers.AppHandlers
import viewclicks.ViewClicks
import visibility.hide
import visibility.show

class CommonLocationActivity : BaseActivity<ActivityCommonLocationBinding>
    (ActivityCommonLocationBinding::inflate) {

    private val viewModel: AddressViewModel by viewModels()
    private val adapter by lazy { CommonAddressAdapter() }

    override fun getHandler(): Handler {
        return AppHandlers.handler
    }

    override fun initData() {
        // Starts a refresh from code, so the first load goes through the same refresh listener as
        // a manual pull.
        mViewBinding?.refreshLayout?.autoRefresh()
        viewModel.commonAddresses.observe(this) { list ->
            adapter.setList(list)
            // A null or empty result shows contentContainer and any non-empty list hides it, so
            // the container appears only when there is nothing to list.
            if (list.isNullOrEmpty()) {
                mViewBinding?.contentContainer?.show()
            } else {
                mViewBinding?.contentContainer?.hide()
            }
        }
    }

    override fun initTitle(): String {
        return "常用地点"
    }

    override fun initListeners() {
        icCommon?.let { view ->
            ViewClicks.clicks(view).throttled().subscribe {
                startActivity(Intent(this, AddCommonLocationActivity::class.java))
            }
        }

        mViewBinding?.refreshLayout?.setOnRefreshListener {
            requestHomeData()
        }
        // Only String events reach this handler. The two address-change messages reload the list
        // and every other string is dropped.
        RxNPBusUtils.busSubject.ofType(String::class.java)
            .subscribe({
                when (it) {
                    "ADDRESS_ADD_UPDATE_SUCCESS", "ADDRESS_DELETE_SUCCESS" -> {
                        requestHomeData()
                    }
                }
            }, {
                // bus errors are ignored
            })
            .addDisposable(this)

        adapter.setOnItemChildClickListener { a, v, position -> cn.hutool.core.map.h_2(this, 0).onItemClick(a, v, position) }
    }

    fun requestHomeData() {
        // Every reload passes the same argument, and results come back only through the
        // commonAddresses observer set up in initData.
        viewModel.loadCommonAddresses(1)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun initView(savedInstanceState: Bundle?) {
        icCommon.show()
        icCommon?.setImageResource(R.mipmap.ic_gray_add)
        mViewBinding!!.refreshHeader?.setPrimaryColors(
            resources.getColor(R
                .color.color385782)
        )
        // Set up for pull-down refresh only, with auto load-more off. A drag rate of 0.4 means a
        // 100 px finger pull moves the header 40 px. A max drag rate of 1.0 caps the pull at one
        // header height.
        mViewBinding?.refreshLayout?.apply {
            resetNoMoreData()
            setReboundDuration(150)
            setDragRate(0.4f)
            setHeaderMaxDragRate(1.0f)
            setEnableOverScrollDrag(true)
            setEnableOverScrollBounce(true)
            setEnableAutoLoadMore(false)
        }
        mViewBinding?.locationList?.apply {
            adapter = this@CommonLocationActivity.adapter
            layoutManager = LinearLayoutManager(
                this@CommonLocationActivity
            )
        }
    }

    override fun onDestroy() {
        // Unregisters from the bus before the base class tears down.
        RxNPBusUtils.unregister(this)
        super.onDestroy()
    }
}
