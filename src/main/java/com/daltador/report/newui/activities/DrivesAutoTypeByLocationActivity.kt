/*
 * Shows a refreshable list of common addresses and keeps it current. AddressViewModel loads the
 * list, and its commonAddresses LiveData fills the adapter and shows or hides the content
 * container. A string event bus triggers a reload after an address is added, updated or deleted.
 * The bus subscription is tied to this activity and unregistered in onDestroy.
 */
package com.daltador.report.newui.activities

import android.os.Bundle
import android.os.Handler
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.hutool.core.lang.RefreshListener
import com.daltador.report.R
import com.daltador.report.common.base.BaseActivity
import com.daltador.report.common.base.utils.RxBusDisposables
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.databinding.ActivityDrivesAutoTypeByLocationBinding
import com.daltador.report.dialogs.MultiCallbackListener
import com.daltador.report.newui.adapters.CommonAddressAdapter
import com.daltador.report.newui.viewmodel.AddressViewModel
import com.daltador.report.pnetwork.bean.CommonAddressBean
import handlers.AppHandlers
import visibility.hide
import visibility.show

class DrivesAutoTypeByLocationActivity :
    BaseActivity<ActivityDrivesAutoTypeByLocationBinding>(ActivityDrivesAutoTypeByLocationBinding::inflate) {

    /**
     * Obtained through viewModels(), so this activity keeps the same instance across configuration
     * changes.
     */
    val addressViewModel: AddressViewModel by viewModels()
    val mAdapter: CommonAddressAdapter by lazy { CommonAddressAdapter() }

    private fun requestHomeData() {
        // The result is not returned here; it arrives through the commonAddresses LiveData
        // observed in initData.
        addressViewModel.loadCommonAddresses(2)
    }

    override fun initData() {
        mViewBinding?.refreshLayout?.autoRefresh()
        addressViewModel.commonAddresses.observe(this, MultiSourceSwitchObserver({ list: List<CommonAddressBean>? ->
            mAdapter.setList(list)
            // A null or empty list hides the container, but the adapter still receives that list.
            if (!list.isNullOrEmpty()) {
                mViewBinding?.contentContainer?.show()
            } else {
                mViewBinding?.contentContainer?.hide()
            }
        }, 1))
    }

    override fun initListeners() {
        layoutEnd?.setOnClickListener(AddLocationClickListener(this))
        mAdapter.onItemChildClickListener = RefreshListener(this, 1)
        mViewBinding?.refreshLayout?.setOnRefreshListener(MultiCallbackListener(this))
        RxBusDisposables.addDisposable(
            RxNPBusUtils.busSubject.ofType(String::class.java).subscribe({
                // Only the two address events below trigger a reload; any other string on the bus
                // is ignored.
                when (it) {
                    "ADDRESS_ADD_UPDATE_SUCCESS", "ADDRESS_DELETE_SUCCESS" -> {
                        // 重新请求列表
                        requestHomeData()
                    }
                }
            }, { ex: Throwable -> }), this
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        icCommon.hide()
        icCommon?.setImageResource(R.mipmap.location_delete)
        // Auto load-more is turned off, so only a refresh fills the list.
        mViewBinding?.refreshLayout?.apply {
            resetNoMoreData()
            setReboundDuration(150)
            setDragRate(0.4f)
            setHeaderMaxDragRate(1f)
            setEnableOverScrollDrag(true)
            setEnableOverScrollBounce(true)
            setEnableAutoLoadMore(false)
        }
        mViewBinding?.typeList?.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this@DrivesAutoTypeByLocationActivity)
        }
    }

    override fun onDestroy() {
        // Removes this activity's bus registration before the base class runs its own teardown.
        RxNPBusUtils.unregister(this)
        super.onDestroy()
    }

    override fun getHandler(): Handler =
        AppHandlers.handler

    override fun initTitle(): String {
        return "以行程起终点划分"
    }
}
