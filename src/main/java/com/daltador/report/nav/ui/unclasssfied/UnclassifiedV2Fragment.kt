package com.daltador.report.nav.ui.unclasssfied

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import io.reactivex.rxjava3.functions.Consumer
import cn.hutool.core.date.DateTime
import cn.hutool.core.date.DateUtil
import com.amap.api.maps.model.LatLng
import com.daltador.report.R
import com.daltador.report.nav.base.BaseFragment
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.common.base.utils.addDisposable
import com.daltador.report.databinding.FragmentUnclassifiedV2Binding
import com.daltador.report.nav.acts.DrivingPermissionActivity
import com.daltador.report.nav.acts.MapActivity
import com.daltador.report.nav.acts.OptimizeActivity
import com.daltador.report.nav.acts.viewmodel.AppViewModel
import com.daltador.report.nav.acts.viewmodel.ReportViewModel
import com.daltador.report.nav.acts.viewmodel.UpdateViewModel
import com.daltador.report.nav.ui.unclasssfied.adapter.UnclassfiedV2Adapter
import com.daltador.report.pnetwork.bean.Records
import com.daltador.report.pnetwork.bean.UnclassfiedBean
import com.daltador.report.nav.ui.unclasssfied.viewmodel.UnclassifiedViewModel
import com.daltador.report.permissions.hasAllRequiredPermissions
import com.daltador.report.utils.ToastUtils
import com.daltador.stepcounter.core.manager.MainManager
import com.daltador.stepcounter.utils.LogUtils
import com.daltador.stepcounter.utils.NetWorkUtils
import visibility.hide
import visibility.show
import kotlinx.coroutines.launch
import listeners.LockListener
import listeners.NetBadListener
import app.storage.StorageRegistry
import java.util.Date

@Deprecated("")
class UnclassifiedV2Fragment : BaseFragment<FragmentUnclassifiedV2Binding>() {

    var currentMonth = 0

    var currentYear = 0

    var pageTag = ""

    private val unclassifiedViewModel by viewModels<UnclassifiedViewModel>()

    private val updateViewModel by viewModels<UpdateViewModel>()

    private val reportViewModel by viewModels<ReportViewModel>()

    private val appViewModel by viewModels<AppViewModel>()

    private val mAdapter by lazy {
        UnclassfiedV2Adapter()
    }
    var lastClickTime: Long = 0
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        return FragmentUnclassifiedV2Binding.inflate(inflater, parent, false)
    }

    @SuppressLint("CheckResult", "ClickableViewAccessibility")
    override fun initListener() {
        unclassifiedViewModel.journeyLiveData.observe(this, Observer {
            hideLoading()
            getBinding().refreshLayout?.finishRefresh()
            val list = mutableListOf<UnclassfiedBean>()
            val recordList = it?.allMonthDrivesBean?.records?.toList()
            list.add(UnclassfiedBean().apply {
                viewType = 0
                allMonthRecords = recordList
            })
            if (!NetWorkUtils.isConnected(requireContext())) {
                list.add(UnclassfiedBean().apply {
                    viewType = 1
                })
            } else {
                if (!recordList.isNullOrEmpty()) {
                    val totalCount = recordList[0]?.totalCount ?: 0
                    StorageRegistry.getStorage("driving").putInt("user_drives_count", totalCount)
                    if (!MainManager.isMemberLevelOne() && totalCount >= StorageRegistry.getStorage("driving").getInt(
                            "userLimitCount",
                            40
                        )
                    ) {
                        list.add(UnclassfiedBean().apply {
                            viewType = 2
                        })
                    }
                }
                val records = it?.routeModel?.records
                if (records?.isNullOrEmpty() == true) {
                    if (recordList.isNullOrEmpty()) {
                        list.add(UnclassfiedBean().apply {
                            this.viewType = 3
                        })
                    } else {
                        if (recordList[0]?.totalCount ?: 0 <= 0) {
                            list.add(UnclassfiedBean().apply {
                                this.viewType = 4
                            })

                        } else {
                            list.add(UnclassfiedBean().apply {
                                this.viewType = 3
                                this.currentMonth = this@UnclassifiedV2Fragment.currentMonth
                                this.currentYear = this@UnclassifiedV2Fragment.currentYear
                            })
                        }
                    }
                } else if (records != null) {
                    list.add(UnclassfiedBean().apply {
                        this.viewType = 5
                        this.records = records
                    })
                }
            }
            mAdapter.setNewData(list)
            getBinding().startJourneyView?.visibility = View.VISIBLE
            if (!recordList.isNullOrEmpty()) {
                val firstRes = recordList.first()
                val totalCount = firstRes?.totalCount ?: 0
                if (totalCount > 0) {
                    StorageRegistry.getStorage("driving").putBoolean("user_is_recorded", true)
                }
                val otherCount = firstRes?.otherCount
                getBinding().secondaryText?.text =
                    "您有${otherCount}个行程待分类"
                getBinding().regularTextView?.text = otherCount.toString()
                RxNPBusUtils.post(firstRes)
            }
        })

        unclassifiedViewModel.drivingPointsLiveData.observe(this, Observer {
            if (it != null) {
                val adapterList1 =
                    mAdapter.data.filter { it.viewType == 5 }.last().records?.last()
                val dataList = it[adapterList1?.id]
                val newDataList = mutableListOf<LatLng>()
                dataList?.forEach {
                    newDataList.add(LatLng(it.latitude, it.longitude))
                }
                adapterList1?.points = newDataList
                mAdapter.notifyDataSetChanged()
            }
        })
        updateViewModel.journeyResult
            .observe(this) {
                if (!TextUtils.isEmpty(it)) {
                    RxNPBusUtils.post("UPDATE_DRIVES_STATUS")
                    unclassifiedViewModel.queryJourney(
                        currentMonth,
                        currentYear
                    )
                }
            }
        unclassifiedViewModel.messageLiveData.observe(this, Observer {
            if (!TextUtils.isEmpty(it)) {
                RxNPBusUtils.post("UPDATE_DRIVES_STATUS")
                unclassifiedViewModel.queryJourney(currentMonth, currentYear)
            }
        })

        //生成报告结果返回
        reportViewModel.reportBeanEvent.observe(this, Observer {
            lifecycleScope.launch {
                hideLoading()
            }
        })
        appViewModel.workHourStatus.observe(this, Observer {
            if (it) {
                appViewModel.getUserInfo()
            }
        })

        mAdapter.setNetBadListener(object : NetBadListener {
            override fun onRetry() {
                showLoading()
                requestData()
            }
        })

        mAdapter?.setLockListener(object : LockListener {

            override fun onItemClick(item: Records?) {
                jumpPage<MapActivity>(
                    "id" to item?.id,
                    "startLocation" to item?.startingLocation,
                    "endLocation" to item?.endLocation,
                    "wayUrl" to item?.wayUrl
                )
            }

            override fun onClassify(records: Records?, isLeasePay: Int) {
                showLoading()
                updateViewModel.updateJourneyTravel(
                    records?.id ?: "",
                    isLeasePay
                )
            }

            override fun onDelete(routeId: String) {
                if (!TextUtils.isEmpty(routeId)) {
                    unclassifiedViewModel.deleteJourneyTravel(
                        routeId
                    )
                }
            }

            override fun onTollChanged(records: Records?, tollCost: String) {
                updateViewModel.updateToll(
                    records?.id,
                    tollCost.toDouble()
                )
            }

            override fun onQueryTravel(journey: Records?) {
                unclassifiedViewModel.queryJourneyTravel(
                    journey?.id ?: "",
                    journey?.wayUrl ?: ""
                )
            }

            override fun onParkingChanged(parking: Records?, parkingCost: String) {
                updateViewModel.updateParking(
                    parking?.id,
                    parkingCost.toDouble()
                )
            }

            override fun onNoteChanged(records: Records?, note: String) {
                updateViewModel.updateNote(
                    records?.id,
                    note,
                )
            }
        })
        getBinding().homePermissionView?.setCallback {
            this.jumpPage<DrivingPermissionActivity>()
        }

        getBinding().homeAutoView?.setClickListener {
            this.jumpPage<OptimizeActivity>()
        }
        RxNPBusUtils.busSubject.ofType(String::class.java).subscribe(object : Consumer<String> {
            override fun accept(event: String) {
                event?.apply {
                    when (this) {
                        "JOURNEY_AUTO_INSERT_SUCCESS",
                        "BACKGROUND_TO_FRONT",
                        "RESET_UNCLASSIFIED_DATA",
                        "VIP"
                        -> {
                            showLoading()
                            currentMonth = DateUtil.month(Date()) + 1
                            currentYear = DateUtil.thisYear()
                            requestData()
                        }
                        "JOURNEY_END" -> {
                            getBinding().startJourneyView?.updateRecordState()
                        }
                    }
                }
            }
        }, Consumer<Throwable> { it.printStackTrace() }).addDisposable(this)
    }

    override fun initView() {
        getBinding().recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
        }
        getBinding().header?.setPrimaryColors(resources.getColor(R.color.header_bg))

        getBinding().refreshLayout?.run {
            setEnableLoadMore(false)
            setReboundDuration(150)
            setDragRate(0.4f)
            setHeaderMaxDragRate(1.0f)
            setEnableOverScrollDrag(true)
            setEnableOverScrollBounce(true)
            setEnableAutoLoadMore(false)
        }

        getBinding().refreshLayout?.setOnRefreshListener {
            requestData()
        }
        getBinding().startJourneyView?.setClickCallback {
            // ignore repeated taps within 10 seconds
            if (DateTime.now().time - lastClickTime >= 10 * 1000) {
                if (MainManager.isRecording) {
                    if (MainManager.isRecording) {
                        lastClickTime = DateTime.now().time
                        MainManager.isRecording = false
                        StorageRegistry.getStorage("driving").putBoolean("click_start", false)
                        if (MainManager.isHighSpeedMode) {
                            MainManager.drivingManager?.cancelTrip()
                            MainManager.resetTrip()
                        } else {
                            MainManager.drivingManager?.stopTrip("click")
                        }
                        getBinding().startJourneyView?.updateRecordState()
                    }
                } else {

                    if (!requireContext().hasAllRequiredPermissions()) {
                        ToastUtils.showToastText(
                            this@UnclassifiedV2Fragment,
                            "请开启相关权限"
                        )
                    } else if (!StorageRegistry.getStorage("key_driving").getBoolean(
                            "driving_optimize",
                            false
                        )
                    ) {
                        ToastUtils.showToastText(
                            this@UnclassifiedV2Fragment,
                            "请完成优化设备设置"
                        )
                    } else if (MainManager.isHighSpeedMode) {
                        ToastUtils.showToastText(
                            this@UnclassifiedV2Fragment,
                            "暂不记录飞机、火车、高铁行程"
                        )
                    } else {
                        MainManager.isManualTrip = true
                        lastClickTime = DateTime.now().time
                        MainManager.drivingManager?.prepareTrip()
                        MainManager.tripSource = "click"
                        MainManager.drivingManager?.startTrip()
                        getBinding().startJourneyView?.updateRecordState()
                    }
                }
            } else {
                ToastUtils.showToastText(
                    this@UnclassifiedV2Fragment,
                    "请勿重复操作～"
                )
            }

        }
    }


    fun requestData() {
        LogUtils.d("mi_driving","classified:requestData")
        unclassifiedViewModel.queryJourney(currentMonth, currentYear)
    }

    override fun initData() {
        showLoading()
        currentMonth = DateUtil.month(Date()) + 1
        //为下标+1
        currentYear = DateUtil.thisYear()
        requestData()
    }

    companion object {
        const val INITIAL_PAGE = 0
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (StorageRegistry.getStorage("driving").getBoolean(
                    "is_allow_manual_record",
                    false
                )
            ) {
                getBinding().startJourneyView?.show()
            } else {
                getBinding().startJourneyView?.hide()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        getBinding().startJourneyView?.updateRecordState()
        if (!requireContext().hasAllRequiredPermissions()) {
            getBinding().homePermissionView?.visibility = View.VISIBLE
        } else {
            getBinding().homePermissionView?.visibility = View.GONE
        }
        val show = StorageRegistry.getStorage("key_driving").getBoolean("driving_optimize", false) == false
        if (show) {
            getBinding().homeAutoView?.visibility = View.VISIBLE
        } else {
            getBinding().homeAutoView?.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        RxNPBusUtils.unregister(this@UnclassifiedV2Fragment)
        super.onDestroy()
    }
}
