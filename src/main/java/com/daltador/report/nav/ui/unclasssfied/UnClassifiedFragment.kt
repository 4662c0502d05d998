package com.daltador.report.nav.ui.unclasssfied

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.PowerManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.hutool.core.date.DateTime
import cn.hutool.core.date.DateUtil
import com.amap.api.maps.model.LatLng
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.luck.picture.lib.utils.DensityUtil
import com.daltador.report.R
import com.daltador.report.nav.base.BaseFragment
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.databinding.FragmentUnclassifiedBinding
import com.daltador.report.nav.MainActivity
import com.daltador.report.nav.acts.MapActivity
import com.daltador.report.nav.acts.viewmodel.AppViewModel
import com.daltador.report.nav.acts.viewmodel.ReportViewModel
import com.daltador.report.nav.acts.viewmodel.UpdateViewModel
import com.daltador.report.nav.ui.dialogs.JourneyReport
import com.daltador.report.nav.ui.unclasssfied.adapter.UnclassifiedAdapter
import com.daltador.report.pnetwork.bean.Records
import com.daltador.report.nav.ui.unclasssfied.viewmodel.UnclassifiedViewModel
import com.daltador.report.nav.ui.utils.JourneyItemToucheHelper
import com.daltador.report.nav.ui.widget.LinearItemDecoration
import com.daltador.report.net.bean.AllMonthDrivesItemBean
import com.daltador.report.pnetwork.rxbean.PermissionEvent
import com.daltador.report.permissions.hasAllRequiredPermissions
import com.daltador.report.utils.toast
import com.daltador.stepcounter.core.manager.MainManager
import com.daltador.stepcounter.utils.LogUtils
import java.util.Date
import kotlin.math.abs
import kotlinx.coroutines.launch
import journey.JourneyItemSwipeCallback
import listeners.EmptyListener
import listeners.LockListener
import net.lucode.hackware.magicindicator.buildins.UIUtil
import permission.PermissionRequest
import app.storage.StorageRegistry
import com.daltador.report.utils.NumberFormatUtils

@Deprecated("")
class UnClassifiedFragment : BaseFragment<FragmentUnclassifiedBinding>() {
    var pendingText: String = ""
    private var detailExpanded = false
    private var reportExpanded = false

    // 1：右滑行程报销，2：左滑不报销行程
    private var swipeDirection = -1

    private var unclassifiedCount: Int = 0

    private val adapter by lazy {
        UnclassifiedAdapter().apply {
            setEnableLoadMore(true)
            setPreLoadNumber(3)
            setOnLoadMoreListener(
                BaseQuickAdapter.RequestLoadMoreListener {
                    unclassifiedViewModel.queryJourney(month, year, true)
                },
                binding.gestureRecyclerView
            )
        }
    }

    val unclassifiedViewModel by viewModels<UnclassifiedViewModel>()
    private val updateViewModel by viewModels<UpdateViewModel>()
    val reportViewModel by viewModels<ReportViewModel>()
    val appViewModel by viewModels<AppViewModel>()

    private var lastClickTime = 0L

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentUnclassifiedBinding =
        FragmentUnclassifiedBinding.inflate(inflater, group, false)

    override fun initData() {
        binding.progressBar?.visibility = View.VISIBLE
        month = DateUtil.month(Date()) + 1
        year = DateUtil.thisYear()
        requestData()
    }

    override fun initListener() {

        binding.startJourneyView?.clickCallback = {
            if (DateTime.now().time - lastClickTime >= 10000) {
                if (MainManager.isDriving) {
                    stopJourney()
                } else if (!requireContext().hasAllRequiredPermissions()) {
                    toast("请开启相关权限")
                } else if (!StorageRegistry.instance.getStorage("key_driving").getBoolean(
                        "driving_optimize",
                        false
                    )
                ) {
                    toast("请完成优化设备设置")
                } else if (MainManager.lowPowerMode) {
                    toast("暂不记录飞机、火车、高铁行程")
                } else {
                    MainManager.clickStarted = true
                    lastClickTime = DateTime.now().time
                    val drivingManager = MainManager.drivingManager
                    MainManager.prepareJourneyStart()
                    StorageRegistry.instance.getStorage("driving").putBoolean("click_start", true)
                    drivingManager?.startDriving()
                    binding.startJourneyView?.updateRecordState()
                }
            } else {
                toast("请勿重复操作～")
            }
        }

        RxNPBusUtils.receive(this, String::class, {
            when (it) {
                "JOURNEY_END" -> {
                    binding.startJourneyView?.updateRecordState()
                }
                "BACKGROUND_TO_FRONT" -> {
                    requestData()
                }
                "JOURNEY_AUTO_INSERT_SUCCESS", "VIP" -> {
                    binding.progressBar?.visibility = View.VISIBLE
                    requestData()
                }
            }
        })

        RxNPBusUtils.receive(this, PermissionEvent::class, {
            binding.progressBar?.visibility = View.VISIBLE
            requestData()
        })

        adapter.setOnItemChildClickListener { _, view, _ ->
            when (view.id) {
                R.id.cl_parking, R.id.titleText -> {
                    JourneyReport.show(childFragmentManager) { type, email ->
                        OnSendReportAction(this@UnClassifiedFragment)(type, email)
                        requestData()
                    }
                }

                R.id.icon -> {
                    val vm = requireActivity()
                    if (vm is MainActivity) {
                        vm.viewMonth(R.id.report, Records().apply {
                            viewType = 4
                            month = this@UnClassifiedFragment.month
                            year = this@UnClassifiedFragment.year
                        })
                    }
                }

            }
        }
        binding.gestureRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        Glide.with(this@UnClassifiedFragment).onStart()
                    }

                    RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                        Glide.with(this@UnClassifiedFragment).onStop()
                    }
                }
            }
        })

        binding.appBarLayout?.addOnOffsetChangedListener(AppBarOffsetListener())
        unclassifiedViewModel.routeLiveData.observe(this) {
            val list = it?.records
            adapter.addData(list ?: emptyList())
            list?.forEach { obj ->
                if (obj.mergeType?.toInt() != 2) {
                    unclassifiedViewModel.queryJourneyTravel(obj.id?.toString() ?: "", obj.wayUrl ?: "")
                } else {
                    unclassifiedViewModel.queryJourneyOssPoint(obj.id?.toString() ?: "", obj.wayUrl ?: "")
                }
            }
            adapter.loadMoreComplete()
        }
        unclassifiedViewModel.journeyLiveData.observe(this) {
            binding.progressBar?.visibility = View.GONE
            val routeModel = it?.routeModel
            val allMonthDrives = it?.allMonthDrivesBean?.records
            val list = routeModel?.records
            binding.refreshLayout?.finishRefresh()
            updateDriveSummary(allMonthDrives)
            val items = mutableListOf<Records>()
            val preGranted = requireContext().hasAllRequiredPermissions()
            // 设备优化需已设置，且已忽略电池优化
            val isIgnored = StorageRegistry.instance.getStorage("key_driving")
                .getBoolean("driving_optimize", false) && requireContext().let { context ->
                PermissionRequest.isGranted(
                    context,
                    "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS"
                ) || try {
                    (context.getSystemService(Context.POWER_SERVICE) as PowerManager?)
                        ?.isIgnoringBatteryOptimizations(context.packageName) ?: false
                } catch (e: Exception) {
                    false
                }
            }
            if (!preGranted) {
                items.add(Records().apply {
                    viewType = 1
                })
            }
            if (!isIgnored) {
                items.add(Records().apply {
                    viewType = 2
                })
            }
            if (!allMonthDrives.isNullOrEmpty()) {
                val totalCount: Int = allMonthDrives[0].totalCount ?: 0
                StorageRegistry.instance.getStorage("driving").putInt(
                    "user_drives_count",
                    totalCount
                )
                if (!MainManager.isMemberLevelOne() && totalCount >= StorageRegistry.instance.getStorage(
                        "driving"
                    ).getInt("userLimitCount", 40)
                ) {
                    items.add(Records().apply {
                        viewType = 5
                        month = this@UnClassifiedFragment.month
                        year = this@UnClassifiedFragment.year
                    })
                }
            }

            if (list != null) {
                if (list.isEmpty()) {
                    if (!allMonthDrives.isNullOrEmpty() && (allMonthDrives[0].totalCount ?: 0) <= 0) {
                        items.add(Records().apply {
                            viewType = 4
                            month = this@UnClassifiedFragment.month
                            year = this@UnClassifiedFragment.year
                        })
                    } else {
                        items.add(Records().apply {
                            viewType = 3
                            month = this@UnClassifiedFragment.month
                            year = this@UnClassifiedFragment.year
                        })
                    }
                    adapter.setNewData(items)
                } else {
                    items.addAll(list)
                    adapter.setNewData(items)
                    list.forEach { obj ->
                        if (obj.mergeType?.toInt() != 2) {
                            unclassifiedViewModel.queryJourneyTravel(obj.id?.toString() ?: "", obj.wayUrl ?: "")
                        } else {
                            unclassifiedViewModel.queryJourneyOssPoint(obj.id?.toString() ?: "", obj.wayUrl ?: "")
                        }
                    }
                }
            } else {
                if (adapter.data.isEmpty()) {
                    if (allMonthDrives.isNullOrEmpty()) {
                        items.add(Records().apply {
                            viewType = 3
                        })
                    } else if ((allMonthDrives[0].totalCount ?: 0) <= 0) {
                        items.add(Records().apply {
                            viewType = 4
                        })
                    } else {
                        items.add(Records().apply {
                            viewType = 3
                        })
                    }
                    adapter.setNewData(items)
                }
            }

            if (adapter.data.count { r -> r.viewType !in 1..5 } >= (routeModel?.total ?: 0)) {
                adapter.loadMoreEnd()
            }
            updateDriveSummary(allMonthDrives)
            binding.startJourneyView?.visibility = View.VISIBLE
        }

        unclassifiedViewModel.drivingPointsLiveData.observe(this) {
            it?.let {
                adapter.data.forEachIndexed { index: Int, t: Records ->
                    it.forEach { (key, value) ->
                        if (key == t.id?.toString()) {
                            t.points = value.filter {
                                it.speed > 7
                            }.map {
                                LatLng(
                                    it.latitude,
                                    it.longitude
                                )
                            }
                            return@forEach
                        }
                    }
                }
                adapter.notifyDataSetChanged()
            }
        }

        unclassifiedViewModel.ossPointsLiveData.observe(this) {
            it?.let {
                adapter.data.forEachIndexed { index: Int, t: Records ->
                    it.forEach { (key, value) ->
                        if (key == t.id?.toString()) {
                            t.mergePoint = value?.toList()
                            adapter.notifyItemChanged(index)
                            return@forEach
                        }
                    }
                }
            }
        }

        unclassifiedViewModel.messageLiveData.observe(this) {
            if (!TextUtils.isEmpty(it)) {
                var deletePosition = -1
                var deleteItem: Records? = null
                RxNPBusUtils.post("UPDATE_DRIVES_STATUS")
                adapter.data.forEachIndexed { index: Int, item: Records ->
                    if (it == item.id?.toString()) {
                        deletePosition = index
                        deleteItem = item
                        return@forEachIndexed
                    }
                }
                deleteItem?.let { item ->
                    LogUtils.d("delete:$deletePosition")
                    adapter.data.remove(item)
                    if (adapter.itemCount == 0) {
                        adapter.notifyDataSetChanged()
                    } else {
                        adapter.notifyItemRemoved(deletePosition)
                    }
                    if (adapter.itemCount == 0) {
                        requestData()
                    }
                }
                unclassifiedCount -= 1
                updateCount(unclassifiedCount)
            }
        }

        updateViewModel.journeyResult.observe(this) {
            if (!TextUtils.isEmpty(it)) {
                RxNPBusUtils.post("UPDATE_DRIVES_STATUS")
                if (adapter.data.isEmpty()) {
                    requestData()
                }
            }
        }

        reportViewModel.reportBeanEvent.observe(this) {
            lifecycleScope.launch {
                ReportDialogDelayAction(this@UnClassifiedFragment, it).execute()

            }
        }


        appViewModel.automaticStatus.observe(this) {
            if (it) {
                binding.startJourneyView?.updateRecordState()
            }
        }
    }

    private fun stopJourney() {
        if (MainManager.isDriving) {
            lastClickTime = DateTime.now().time
            MainManager.setDrivingState(false)
            StorageRegistry.instance.getStorage("driving").putBoolean("click_start", false)
            val drivingManager = MainManager.drivingManager
            if (MainManager.lowPowerMode) {
                drivingManager?.stopJourneyRecording()
                MainManager.resetRecordingState("click")
            } else {
                drivingManager?.endJourney("click")
            }
            binding.startJourneyView?.updateRecordState()
        }
    }

    private fun updateDriveSummary(allMonthDrives: List<AllMonthDrivesItemBean>?) {
        if (!allMonthDrives.isNullOrEmpty()) {
            allMonthDrives.first().let {
                val totalCount = it.totalCount ?: 0
                val count = it.otherCount ?: 0
                val totalDistance = it.totalDistance ?: 0.0
                if (totalCount > 0) {
                    StorageRegistry.instance.getStorage("driving")
                        .putBoolean(
                            "user_is_recorded",
                            true
                        )
                }
                unclassifiedCount = it.otherCount ?: 0
                updateCount(count)
                val disabled =
                    totalCount >= StorageRegistry.instance.getStorage("driving")
                        .getInt("userLimitCount", 40)
                if (disabled && !MainManager.isMemberLevelOne()) {
                    // 设置图片资源
                    val drawable: Drawable = resources.getDrawable(R.mipmap.release)
                    // 调整图片大小
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    // 设置到TextView的左侧
                    binding.boldSubtitle?.setCompoundDrawables(
                        drawable,
                        null,
                        null,
                        null
                    )
                    binding.boldSubtitle?.setTextColor(resources.getColor(R.color.text_pay))
                } else {
                    binding.boldSubtitle?.setTextColor(resources.getColor(R.color.theme_color))
                    binding.boldSubtitle?.setCompoundDrawables(
                        null,
                        null,
                        null,
                        null
                    )
                }
                binding.boldSubtitle?.text = totalCount.toString()
                binding.boldTitle?.text =
                    NumberFormatUtils.round(totalDistance, 1).toString()
                RxNPBusUtils.post(it)
            }
        }
    }

    var month = 0
    var year = 0
    fun requestData() {
        LogUtils.d("mi_driving", "classified:requestData")
        unclassifiedViewModel.queryJourney(month, year)
    }

    override fun initView() {
        binding.header?.setPrimaryColors(resources.getColor(R.color.theme_color))
        binding.refreshLayout?.let {
            it.setEnableLoadMore(false)
            it.setReboundDuration(150)
            it.setDragRate(0.4f)
            it.setHeaderMaxDragRate(1f)
            it.setEnableOverScrollDrag(true)
            it.setEnableAutoLoadMore(false)
        }
        binding.refreshLayout?.setOnRefreshListener {
            requestData()
        }
        val touchHelper = JourneyItemToucheHelper(adapter, requireContext())

        val testItemTouch = ItemTouchHelper(touchHelper)
        touchHelper.listener = object : JourneyItemSwipeCallback {
            override fun onSwipeProgress(
                offset: Float,
                viewHolder: RecyclerView.ViewHolder,
                isCurrentlyActive: Boolean,
            ) {
                val adapterPosition = viewHolder.bindingAdapterPosition
                val items: MutableList<Records> = adapter.data ?: mutableListOf()
                if (adapterPosition in 0..<items.size) {
                    LogUtils.d("onSwipedChange,adapterPosition:$adapterPosition")
                    val width =
                        viewHolder.itemView.measuredWidth / 4.0
                    val directionWidth =
                        viewHolder.itemView.measuredWidth / 3.0
                    if (abs(offset.toInt()) != UIUtil.getScreenWidth(requireContext())) {
                        if (offset > 0) {
                            binding.titleTextEnd?.setTextColor(getResources().getColor(R.color.f171f2A))
                            binding.titleText?.setTextColor(getResources().getColor(R.color.print_number_green))
                            binding.icon?.setImageResource(R.mipmap.ic_personage_orange)
                            binding.secondImage.setImageResource(R.mipmap.ic_personage_black)
                            binding.thirdImage?.setImageResource(R.mipmap.ic_corporate_black)
                            binding.firstImage?.setImageResource(R.mipmap.ic_corporate_green)

                            val textView =
                                viewHolder.itemView.findViewById<AppCompatTextView>(R.id.titleText)
                            val titleView =
                                viewHolder.itemView.findViewById<View>(R.id.clTitle)
                            val iconView = viewHolder.itemView.findViewById<
                                    AppCompatImageView>(R.id.icon)
                            if (offset.toDouble() > directionWidth) {
                                animateLabelRight(
                                    textView,
                                    titleView,
                                    iconView, "详细分类", true
                                )
                            } else if (offset.toDouble() >= width) {
                                animateLabelRight(
                                    textView,
                                    titleView,
                                    iconView, "行程报销", false
                                )
                                val item = items[adapterPosition]
                                viewHolder.itemView.findViewById<ConstraintLayout>(R.id.clRemarkView)?.alpha =
                                    1f
                                if (item.businessBackground != R.drawable.bg_swipe_business) {
                                    item.businessBackground =
                                        R.drawable.bg_swipe_business
                                    viewHolder.itemView.findViewById<ConstraintLayout>(R.id.clRemarkView)
                                        ?.setBackgroundResource(R.drawable.bg_swipe_business)
                                    swipeDirection = 1
                                }
                            } else {
                                val item = items[adapterPosition]
                                val alpha = abs(offset * 1f) / width.toFloat()
                                viewHolder.itemView.findViewById<ConstraintLayout>(R.id.clRemarkView)?.alpha =
                                    alpha
                                if (item.businessBackground != R.drawable.bg_swipe_free) {
                                    item.businessBackground = R.drawable.bg_swipe_free
                                    viewHolder.itemView.findViewById<ConstraintLayout>(R.id.clRemarkView)
                                        ?.setBackgroundResource(R.drawable.bg_swipe_free)
                                }
                            }
                        } else if ((offset < 0)) {
                            binding.titleText?.setTextColor(getResources().getColor(R.color.f171f2A))
                            binding.titleTextEnd?.setTextColor(Color.parseColor("#EAAF55"))
                            binding.thirdImage?.setImageResource(R.mipmap.ic_personage_most)
                            binding.firstImage?.setImageResource(R.mipmap.ic_corporate_orange)
                            binding.secondImage?.setImageResource(R.mipmap.ic_personage_while)
                            binding.icon?.setImageResource(R.mipmap.ic_corporate_white)

                            val textView =
                                viewHolder.itemView.findViewById<AppCompatTextView>(R.id.titleTextEnd)
                            val titleView = viewHolder.itemView.findViewById<View>(R.id.clTitleEnd)
                            val iconView = viewHolder.itemView.findViewById<
                                    AppCompatImageView>(R.id.iconEnd)
                            if (offset.toDouble() <= -directionWidth) {
                                animateLabelLeft(textView, titleView, iconView, "详细分类", true)
                            } else if (offset.toDouble() <= -width) {
                                animateLabelLeft(textView, titleView, iconView, "不报销行程", false)
                                val item = items[adapterPosition]
                                viewHolder.itemView.findViewById<ConstraintLayout>(R.id.clRemarkViewEnd)?.alpha =
                                    1f
                                if (item.personalBackground != R.drawable.bg_swipe_personage) {
                                    item.personalBackground =
                                        R.drawable.bg_swipe_personage
                                    viewHolder.itemView.findViewById<ConstraintLayout>(R.id.clRemarkViewEnd)
                                        ?.setBackgroundResource(R.drawable.bg_swipe_personage)
                                    swipeDirection = 2
                                }
                            } else {
                                val item = items[adapterPosition]
                                val alpha = abs(offset * 1f) / width.toFloat()
                                viewHolder.itemView.findViewById<ConstraintLayout>(R.id.clRemarkViewEnd)?.alpha =
                                    alpha
                                if (item.personalBackground != R.drawable.bg_swipe_free) {
                                    item.personalBackground = R.drawable.bg_swipe_free
                                    viewHolder.itemView.findViewById<ConstraintLayout>(R.id.clRemarkViewEnd)
                                        ?.setBackgroundResource(R.drawable.bg_swipe_free)
                                }
                            }
                        } else {
                            binding.titleTextEnd?.setTextColor(getResources().getColor(R.color.f171f2A))
                            binding.titleText?.setTextColor(getResources().getColor(R.color.f171f2A))
                            binding.thirdImage?.setImageResource(R.mipmap.ic_corporate_black)
                            binding.secondImage?.setImageResource(R.mipmap.ic_personage_while)
                            binding.icon?.setImageResource(R.mipmap.ic_corporate_white)
                            binding.firstImage?.setImageResource(R.mipmap.ic_corporate_green)
                        }
                    } else {
                        binding.titleTextEnd?.setTextColor(getResources().getColor(R.color.f171f2A))
                        binding.titleText?.setTextColor(getResources().getColor(R.color.f171f2A))
                        binding.thirdImage?.setImageResource(R.mipmap.ic_corporate_black)
                        binding.secondImage?.setImageResource(R.mipmap.ic_personage_while)
                        binding.icon?.setImageResource(R.mipmap.ic_corporate_white)
                        binding.firstImage?.setImageResource(R.mipmap.ic_corporate_green)
                    }
                }
            }

            override fun onSwiped(
                offset: Int,
                adapterPosition: Int,
                viewHolder: RecyclerView.ViewHolder,
            ) {
                val items: MutableList<Records> = adapter.data ?: mutableListOf()
                LogUtils.d("onSwipedComplete:${adapterPosition}")
                binding.titleTextEnd?.setTextColor(getResources().getColor(R.color.f171f2A))
                binding.titleText?.setTextColor(getResources().getColor(R.color.f171f2A))
                if (adapterPosition in 0..<items.size) {
                    val width: Int = viewHolder.itemView.measuredWidth
                    val item = items[adapterPosition]
                    updateViewModel.updateJourneyTravel(item.id?.toString(), swipeDirection)
                    items.remove(item)
                    if (adapter.itemCount == 0) {
                        adapter.notifyDataSetChanged()
                    } else {
                        adapter.notifyItemRemoved(adapterPosition)
                    }
                    if (adapter.itemCount == 0) {
                        requestData()
                    }
                    unclassifiedCount -= 1
                    updateCount(unclassifiedCount)
                }
            }
        }
        adapter.emptyListener = object : EmptyListener {
            override fun seeAll() {
                val vm = requireActivity()
                if (vm is MainActivity) {
                    vm.viewMonth(R.id.report, Records().apply {
                        viewType = 4
                        month = this@UnClassifiedFragment.month
                        year = this@UnClassifiedFragment.year
                    })
                }
            }

            override fun report() {
                JourneyReport.show(childFragmentManager) { type, email ->
                    OnSendReportAction(this@UnClassifiedFragment)(type, email)
                    requestData()
                }
            }

        }
        adapter.mapListener = object : LockListener {
            override fun onNoteChanged(data: Records?, content: String) {
                updateViewModel.updateNote(data?.id?.toString(), content)
            }

            override fun onParkingChanged(data: Records?, expresses: String) {
                updateViewModel.updateParking(data?.id?.toString(), expresses.toDouble())
            }


            override fun onItemSelected(data: Records?) {

            }

            override fun onDelete(id: String) {
                val dialog: Dialog = MaterialAlertDialogBuilder(requireContext())
                    .setTitle("温馨提示")
                    .setMessage("是否删除行程？")
                    .setPositiveButton(
                        "确定"
                    ) { _, _ ->
                        delete(id)
                    }
                    .setNegativeButton("取消") { _, _ ->

                    }.create()
                dialog.show()
            }

            override fun onRecordClick(item: Records?) {
                jumpPage<MapActivity>(
                    "id" to item?.id,
                    "startLocation" to item?.startingLocation,
                    "endLocation" to item?.endLocation,
                    "wayUrl" to item?.wayUrl,
                    "mapType" to item?.mapType,
                    "mergeType" to item?.mergeType
                )
            }

            override fun onTollsChanged(data: Records?, tolls: String) {
                updateViewModel.updateToll(data?.id?.toString(), tolls.toDouble())
            }

            override fun onItemClick(data: Records?, position: Int) {
            }

        }
        binding.gestureRecyclerView.adapter = adapter
        if (binding.gestureRecyclerView.itemDecorationCount == 0) {
            binding.gestureRecyclerView.addItemDecoration(LinearItemDecoration())
        }
        (binding.gestureRecyclerView.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
        binding.gestureRecyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        testItemTouch.attachToRecyclerView(binding.gestureRecyclerView)

        adapter.notifyDataSetChanged()
    }

    fun updateCount(count: Int) {
        if (count <= 0) {
            unclassifiedCount = 0
        }
        binding.regularFooter?.setText("您有${unclassifiedCount}个行程待分类")
        binding.regularLabel?.setText("${unclassifiedCount}")
    }

    // 右滑时切换标签文字，并做位移与渐显动画
    private fun animateLabelRight(
        textView: AppCompatTextView?,
        titleView: View?, iconView: View?,
        pendingText: String,
        isDetailClass: Boolean,
    ) {
        if (isDetailClass != detailExpanded) {
            detailExpanded = isDetailClass
            textView?.run {
                val textViewWidth = (textView.width / 2.0).toFloat()
                val imageWidth = DensityUtil.dip2px(requireContext(), 24f).toFloat()
                val startTranslationX = if (!isDetailClass) -textViewWidth else textViewWidth
                val endTranslationX = if (isDetailClass) -imageWidth else 0f
                val startIconViewTranslation = if (isDetailClass) 0f else -imageWidth
                this.text = pendingText
                this.translationX = startTranslationX
                iconView?.translationX = endTranslationX
                textView.alpha = 0f
                if (isDetailClass) {
                    titleView?.alpha = 0f
                }

                val animatorTextView =
                    ObjectAnimator.ofFloat(textView, "translationX", 0f)
                animatorTextView.setDuration(300)
                animatorTextView.setInterpolator(AccelerateDecelerateInterpolator())

                val animatorIconView =
                    ObjectAnimator.ofFloat(iconView, "translationX", startIconViewTranslation)
                animatorIconView.setDuration(300)
                animatorIconView.setInterpolator(AccelerateDecelerateInterpolator())

                val endTextViewAlpha = ObjectAnimator.ofFloat(textView, "alpha", 1f)
                endTextViewAlpha.setDuration(300)
                endTextViewAlpha.setInterpolator(AccelerateDecelerateInterpolator())


                val endTitleViewAlpha = if (isDetailClass) {
                    ObjectAnimator.ofFloat(titleView, "alpha", 1f).apply {
                        this.setDuration(300)
                        this.setInterpolator(AccelerateDecelerateInterpolator())
                    }
                } else {
                    ObjectAnimator.ofFloat(titleView, "alpha", 0f).apply {
                        this.setDuration(300)
                        this.setInterpolator(AccelerateDecelerateInterpolator())
                    }
                }

                val animatorSet = AnimatorSet()
                animatorSet.playTogether(
                    animatorTextView,
                    endTextViewAlpha,
                    endTitleViewAlpha,
                    animatorIconView
                )
                animatorSet.start()
            }
        }
    }

    // 左滑时切换标签文字，并做位移与渐显动画
    private fun animateLabelLeft(
        textView: AppCompatTextView?, titleView: View?,
        iconView: View?,
        pendingText: String,
        isDetailClass: Boolean,
    ) {
        if (isDetailClass != reportExpanded) {
            reportExpanded = isDetailClass
            textView?.run {
                this.text = pendingText
                val textViewWidth = (textView.width / 2.0).toFloat()
                val imageWidth = DensityUtil.dip2px(requireContext(), 24f).toFloat()
                val startTranslationX = if (isDetailClass) -textViewWidth else textViewWidth
                val endTranslationX = if (isDetailClass) -imageWidth else 0f
                val startIconViewTranslation = if (isDetailClass) 0f else -imageWidth
                iconView?.translationX = endTranslationX
                this.translationX = startTranslationX
                textView.alpha = 0f
                if (isDetailClass) {
                    titleView?.alpha = 0f
                }

                val animatorTextView =
                    ObjectAnimator.ofFloat(
                        textView,
                        "translationX",
                        0f
                    )
                animatorTextView.setDuration(300)
                animatorTextView.setInterpolator(AccelerateDecelerateInterpolator())
                val animatorIconView =
                    ObjectAnimator.ofFloat(
                        iconView,
                        "translationX",
                        startIconViewTranslation
                    )
                animatorIconView.setDuration(300)
                animatorIconView.setInterpolator(AccelerateDecelerateInterpolator())

                val endTextViewAlpha = ObjectAnimator.ofFloat(textView, "alpha", 1f)
                endTextViewAlpha.setDuration(300)
                endTextViewAlpha.setInterpolator(AccelerateDecelerateInterpolator())

                val endTitleViewAlpha = if (isDetailClass) {
                    ObjectAnimator.ofFloat(titleView, "alpha", 1f).apply {
                        this.setDuration(300)
                        this.setInterpolator(AccelerateDecelerateInterpolator())
                    }
                } else {
                    ObjectAnimator.ofFloat(titleView, "alpha", 0f).apply {
                        this.setDuration(300)
                        this.setInterpolator(AccelerateDecelerateInterpolator())
                    }
                }
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(
                    animatorTextView,
                    endTextViewAlpha,
                    endTitleViewAlpha,
                    animatorIconView
                )
                animatorSet.start()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        RxNPBusUtils.unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter.mapViewStates?.forEach { (_, v) ->
            v?.onDestroy()
        }
    }

    override fun onPause() {
        super.onPause()
        adapter.mapViewStates?.forEach { (_, v) ->
            v?.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        adapter.mapViewStates?.forEach { (_, v) ->
            v?.onResume()
        }
        binding.startJourneyView?.updateRecordState()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        adapter.mapViewStates?.forEach { (_, mapView) ->
            mapView?.onSaveInstanceState(outState)
        }
    }

    private fun delete(id: String) {
        unclassifiedViewModel.deleteJourney(mutableListOf(id))
    }

    companion object {
        const val initialIndex = 0
    }

}
