/*
 * Shows one month's trips in a pull-to-refresh list, grouped by end date, with an optional
 * type-count header and a member-limit prompt item. requestData, requestFilter and the header
 * checkbox listener all call mDrivesViewModel.queryJourney(month, year, typeFilter). The
 * journeyResult observer then rebuilds the whole list with setNewData, while the routeResult
 * observer appends date groups with addData and settles load-more. checkedStates, selectedTypes,
 * typeFilter and loadedCount are shared between those request paths and the observers. Tapping a
 * group header toggles its selection and swaps the floating filter button for the delete bar.
 */
package com.daltador.report.nav.ui.drives

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import cn.hutool.core.date.DateUtil
import com.jakewharton.rxbinding4.view.clicks
import com.daltador.report.R
import com.daltador.report.nav.base.BaseFragment
import com.daltador.report.common.base.utils.HideOnEndListener as HideAnimationListener
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.common.base.utils.ViewAnimUtils.ShowListener as ShowAnimationListener
import com.daltador.report.common.base.utils.ViewAnimUtils
import com.daltador.report.common.base.utils.addDisposable
import com.daltador.report.databinding.FragmentAllDrivesBinding
import com.daltador.report.nav.ui.dialogs.DrivesTypeDialog
import com.daltador.report.nav.ui.drives.adapter.DrivesAdapter
import com.daltador.report.nav.ui.drives.viewmodel.DrivesViewModel
import com.daltador.report.nav.ui.unclasssfied.beans.AllDrivesBean
import com.daltador.report.nav.ui.unclasssfied.beans.HeaderType
import com.daltador.report.pnetwork.bean.Records
import com.daltador.stepcounter.core.manager.MainManager
import com.daltador.stepcounter.utils.NetWorkUtils
import com.daltador.stepcounter.utils.DateFormatUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listeners.NetBadListener
import app.storage.StorageRegistry
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * 行程管理页面，按月展示所有行程数据。
 */
@Deprecated("过期代码")
class DrivesFragment : BaseFragment<FragmentAllDrivesBinding>() {

    // ================= 1. 变量定义 =================

    private var typeFilter: String = "1,2,3,0" //1商务，2私人，3乘客，0其他。
    /**
     * Holds a 1-based month; DateUtil.month is zero-based, so callers add 1 (in March it returns 2
     * and month becomes 3).
     */
    var month: Int = 0
    var year: Int = 0

    // 保存头部各类型复选框的选中状态（键为类型 0、1、2、3）
    private var checkedStates = java.util.LinkedHashMap<Int, Boolean>()

    // 已选中的类型，请求接口前拼接成筛选条件
    private var selectedTypes = ArrayList<Int>()

    // 标记已加载条数，用于控制"没有更多数据"时加载页面隐藏
    private var loadedCount = 0
    /**
     * Stays null until initView runs, and every use goes through ?., so setAdapterListeners does
     * nothing if it runs before initView.
     */
    private var adapter: DrivesAdapter? = null
    /**
     * Created on first access; observeViewModels registers its LiveData observers with this
     * fragment as lifecycle owner.
     */
    val mDrivesViewModel: DrivesViewModel by lazy { DrivesViewModel() }

    // ================= 2. 生命周期 =================

    /**
     * 绑定View（关联 fragment_all_drives.xml）
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        // Passes false because the fragment attaches the returned view itself.
        return FragmentAllDrivesBinding.inflate(inflater, container, false)
    }

    /**
     * Always starts from the current month and year, discarding any month chosen earlier through
     * requestFilter.
     */
    override fun loadLazyData() {
        // 初始化当前年月并请求数据
        month = DateUtil.month(Date()) + 1
        year = DateUtil.thisYear()
        // Passes true so the full-screen loading is shown after the 200 ms delay inside
        // requestData.
        requestData(true)
    }

    /**
     * 交互事件监听
     */
    @SuppressLint("CheckResult")
    override fun initListener() {
        // throttleFirst lets the first tap through and drops further taps within the same second.
        binding.floatingActionButton?.clicks()?.throttleFirst(1, TimeUnit.SECONDS)?.subscribe {
            onFilterClick()
        }
        // Uses the same one-second throttle as the filter button, so repeated taps on the delete
        // bar collapse into one call.
        binding.constraintLayout?.clicks()?.throttleFirst(1, TimeUnit.SECONDS)?.subscribe {
            onDeleteDrives()
        }

        // 监听全局消息总线，收到行程数据变化相关消息后刷新当前列表
        RxNPBusUtils.bus.ofType(String::class.java)
            .subscribe(
                {
                    // Each listed message triggers a quiet reload (no loading), which also resets
                    // the type filter to all types; any other string is ignored, and the empty
                    // error consumer keeps a bus error from crashing.
                    when (it) {
                        "RESET_DRIVES_DATA",
                        "JOURNEY_AUTO_INSERT_SUCCESS",
                        "BACKGROUND_TO_FRONT",
                        "VIP",
                        "UPDATE_DRIVES_STATUS",
                        "JOURNEY_SYNC" -> requestData(false)
                        else -> {}
                    }
                },
                {}
            )
            .addDisposable(this)

        // 网络异常页点击重试
        binding.netBadView?.listener = object : NetBadListener {
            // Retry is the only path out of the network-error page besides a bus message or
            // pull-to-refresh.
            override fun onRetry() {
                // 注意：这里强制为 true，会显示全屏 Loading
                requestData(true)
            }
        }
        // Registers the header-checkbox listener on the adapter, then the LiveData observers that
        // consume queryJourney results.
        setAdapterListeners()
        observeViewModels()
    }

    /**
     * 初始化 RecyclerView 和 Adapter
     */
    override fun initView() {
        adapter = DrivesAdapter(object : DrivesItemListener {

            // 注意：这里用的是 object，因为里面有两个不同的点击逻辑！
            override fun onRecordClick(records: Records) {
                // A null endTime is parsed as an empty string, so the detail screen still receives
                // a date text.
                val time = DateFormatUtils.parseToChineseDate(records.endTime ?: "")
                val currentDate = DateFormatUtils.getChineseWeekday(time)
                // The record travels as JSON, and id_list carries this single id in a one-element
                // list.
                val extras = arrayOf<Pair<String, Any?>>(
                    "record" to MainManager.gson.toJson(records),
                    "dateTime" to "$time，$currentDate",
                    "totalDistance" to records.distance,
                    "ids" to records.id,
                    "mergeType" to records.mergeType,
                    "id_list" to arrayListOf(records.id)
                )
                // Returns without navigating when the fragment is no longer attached to an
                // activity.
                val host = activity ?: return
                // 值为 null 的参数不放入 Intent
                startActivity(
                    Intent(host, DrivesDetailActivity::class.java).putExtras(
                        bundleOf(*extras.filter { it.second != null }.toTypedArray())
                    )
                )
            }

            // 点击分组头部，切换该分组的选中状态
            override fun onHeaderClick(position: Int) {
                // The position indexes adapter.data directly, so it must match the adapter's item
                // order.
                updateCheckedState(position)
            }
        })

        binding.header?.setPrimaryColors(resources.getColor(R.color.texture_primary))

        binding.recyclerView?.apply {
            adapter = this@DrivesFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        // Enables auto load-more and over-scroll; a drag rate of 0.4 moves the header at 40% of
        // the finger distance, and 150 ms is the rebound time.
        binding.refreshLayout?.setEnableLoadMore(true)
        binding.refreshLayout?.setReboundDuration(150)
        binding.refreshLayout?.setDragRate(0.4f)
        binding.refreshLayout?.setHeaderMaxDragRate(1.0f)
        binding.refreshLayout?.setEnableOverScrollDrag(true)
        binding.refreshLayout?.setEnableOverScrollBounce(true)
        binding.refreshLayout?.setEnableAutoLoadMore(true)

        // Pull-to-refresh reloads without the loading dialog; the journeyResult observer ends the
        // refresh.
        binding.refreshLayout?.setOnRefreshListener {
            requestData(false)
        }
        binding.refreshLayout?.setOnLoadMoreListener {
        }
    }

    /**
     * Unregisters this fragment from the bus before the base class finishes destroying it.
     */
    override fun onDestroy() {
        RxNPBusUtils.unregister(this)
        super.onDestroy()
    }

    // 更新勾选状态，并刷新删除栏和已选数量
    fun updateCheckedState(position: Int) {
        // Both flags are recomputed from scratch over all items on each call, so they reflect the
        // state after the toggle.
        var isShowDelete = false
        var selectCount = 0
        adapter?.data?.forEachIndexed { index, allDrivesBean ->
            if (position == index) {
                // Toggling a group also forces every record in it to the group's new state, e.g.
                // checking a group of 3 checks all 3.
                allDrivesBean.isChecked = !allDrivesBean.isChecked
                allDrivesBean.records?.forEach {
                    it.isChecked = allDrivesBean.isChecked
                }
            }
            // The delete bar is needed when any group is checked or any single record inside a
            // group is checked.
            if (allDrivesBean.isChecked || allDrivesBean.records?.firstOrNull { drivesChild -> drivesChild.isChecked } != null) {
                isShowDelete = true
            }
        }
        if (isShowDelete) {
            val deleteBar = binding.constraintLayout
            if (deleteBar?.visibility != View.VISIBLE) {
                // Slides the bar up from one own-height below its place over 500 ms; visibility is
                // set right away, so the check above skips it on later taps.
                val translate = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 0f
                )
                translate.duration = 500
                translate.setAnimationListener(ShowAnimationListener(deleteBar))
                deleteBar?.startAnimation(translate)
                deleteBar?.visibility = View.VISIBLE
            }
            val fab = binding.floatingActionButton
            if (fab?.visibility != View.GONE) {
                // Shrinks the button toward its centre over 300 ms; the listener is given the
                // button to act on when the animation finishes.
                val scale = ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                scale.duration = 300
                scale.setAnimationListener(HideAnimationListener(fab))
                fab?.startAnimation(scale)
            }
        } else {
            // With nothing selected, the bar and button return to their default state.
            ViewAnimUtils.hide(binding.constraintLayout)
            ViewAnimUtils.show(binding.floatingActionButton)
        }

        // 顺手把"已选中 X 个行程"更新了！
        adapter?.data?.forEach { allDrivesBean ->
            selectCount += allDrivesBean.records?.count { drivesChild -> drivesChild.isChecked } ?: 0
        }
        // Counts checked records, not groups; groups with 2 and 1 checked records give 已选中3个行程.
        binding.mediumTextView?.text = "已选中$selectCount" + "个行程"

        // 通知适配器刷新界面（把选中的样式显示出来）
        adapter?.notifyDataSetChanged()
    }

    // ================= 3. 各种方法和内部类 =================

    private fun setAdapterListeners() {
        adapter?.setOnItemChildClickListener { _, _, _ -> }

        // 头部类型复选框变化时，更新筛选条件并重新请求
        adapter?.headerSelectListener = { type, isChecked ->
            checkedStates[type] = isChecked
            when (type) {
                // Adds a type only once, so repeated checked events never duplicate it in the
                // filter.
                0 -> if (isChecked) {
                    if (!selectedTypes.contains(0)) selectedTypes.add(0)
                } else {
                    selectedTypes.remove(0)
                }
                1 -> if (isChecked) {
                    if (!selectedTypes.contains(1)) selectedTypes.add(1)
                } else {
                    selectedTypes.remove(1)
                }
                // 私人类型同时包含乘客（3）
                2 -> if (isChecked) {
                    // The private header stands for both private (2) and passenger (3), so
                    // checking it adds both and unchecking removes both.
                    if (!selectedTypes.contains(2)) selectedTypes.add(2)
                    if (!selectedTypes.contains(3)) selectedTypes.add(3)
                } else {
                    selectedTypes.remove(2)
                    selectedTypes.remove(3)
                }
            }
            typeFilter = if (selectedTypes.isNotEmpty()) {
                // Turns the list text "[2, 3, 0]" into "2,3,0", keeping the order in which types
                // were checked; when nothing is checked the filter falls back to all four types.
                selectedTypes.toString().replace("[", "").replace("]", "").replace(" ", "")
            } else {
                "1,2,3,0"
            }
            showLoading()
            ViewAnimUtils.hide(binding.constraintLayout)
            ViewAnimUtils.show(binding.floatingActionButton)
            mDrivesViewModel.queryJourney(month, year, typeFilter)
        }
    }

    private fun observeViewModels() {
        // Appends date groups for a further page; groupBy keeps each date in first-seen order, so
        // groups follow the server's record order.
        mDrivesViewModel.routeResult.observe(this) { res ->
            val map = res?.records?.groupBy {
                val time = DateFormatUtils.parseToChineseDate(it.endTime ?: "") // 取日期
                time
            }
            val data = ArrayList<AllDrivesBean>()
            map?.forEach { (dateStr, list) ->
                val entity = AllDrivesBean()
                val currentDate = DateFormatUtils.getChineseWeekday(dateStr) // 取周几
                entity.currentDate = dateStr
                entity.week = currentDate
                entity.records = list
                entity.type = 0
                data.add(entity)
            }

            // loadedCount counts records, not groups; e.g. 20 from the first page plus 20 here
            // reaches a total of 40 and ends load-more, and a null total counts as 0, which also
            // ends it.
            loadedCount += res?.records?.size ?: 0
            adapter?.addData(data)
            if (loadedCount >= (res?.total ?: 0)) {
                binding.refreshLayout?.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout?.finishLoadMore()
            }
        }

        // Replaces the whole list with a fresh month's result, starting loadedCount over from this
        // page.
        mDrivesViewModel.journeyResult.observe(this) { res ->
            hideLoading()

            val allDrivesList = ArrayList<AllDrivesBean>()
            var hasFilterBar = false // 顶部类型统计中是否有行程
            // Connectivity is checked when the result arrives, and when offline the error page is
            // shown whatever res contains.
            if (!NetWorkUtils.isNetworkAvailable(requireContext())) {
                binding.refreshLayout?.finishRefresh()
                binding.recyclerView?.visibility = View.GONE
                binding.emptyPage?.visibility = View.GONE
                binding.netBadView?.visibility = View.VISIBLE
            } else {
                binding.netBadView?.visibility = View.GONE
                res?.total

                binding.refreshLayout?.finishRefresh()
                val records = res?.records ?: emptyList()
                // Only the first element of the month statistics is read, and only when the list
                // is non-empty.
                val newFilterRecords = res?.allMonthDrivesBean?.records

                // 重新计数已加载条数
                loadedCount = 0

                // 有当月统计数据时，添加顶部的类型统计头部
                if (newFilterRecords != null && newFilterRecords.isNotEmpty()) {
                    var businessCount = 0
                    var personalCount = 0
                    var passengerCount = 0
                    var otherCount = 0
                    var totalCount = 0
                    newFilterRecords[0].let { month ->
                        businessCount = month.businessCount ?: 0
                        personalCount = month.privatedCount ?: 0
                        passengerCount = month.passagerCount ?: 0
                        otherCount = month.otherCount ?: 0
                        totalCount = month.totalCount ?: 0
                    }
                    // Stores the month total, which the limit check below reads back; without
                    // statistics that check uses whatever value was stored before.
                    StorageRegistry.getStorage("driving")
                        .putInt("user_drives_count", totalCount)

                    // 商务(1)、私人+乘客(2)、其他(0)
                    val filterBean = AllDrivesBean()

                    // Builds three header entries, restoring each checkbox from checkedStates so a
                    // reload keeps the ticks; e.g. 3 private plus 2 passenger trips show 5 on the
                    // private entry.
                    val headerTypes = ArrayList<HeaderType>()
                    headerTypes.add(
                        HeaderType(
                            businessCount,
                            1,
                            checkedStates[1] ?: false
                        )
                    )
                    headerTypes.add(
                        HeaderType(
                            personalCount + passengerCount,
                            2,
                            checkedStates[2] ?: false
                        )
                    )
                    headerTypes.add(
                        HeaderType(
                            otherCount,
                            0,
                            checkedStates[0] ?: false
                        )
                    )

                    filterBean.headerTypes = headerTypes
                    // Item types: 1 is the header, 0 a date group, and 2 the limit prompt.
                    filterBean.type = 1
                    allDrivesList.add(filterBean)

                    // 三类行程数量有一个大于 0 即视为有数据
                    hasFilterBar =
                        (businessCount > 0 || personalCount + passengerCount > 0 || otherCount > 0)
                }

                // 非 VIP 用户的行程数达到上限时，添加提示项
                if (!MainManager.isMemberLevelOne()) {
                    // Without a stored limit the default is 40; e.g. 40 stored trips against that
                    // limit adds the prompt item.
                    val used = StorageRegistry.getStorage("driving").getInt("user_drives_count", 0)
                    val limit = StorageRegistry.getStorage("driving").getInt("userLimitCount", 40)
                    if (used >= limit) {
                        val adBean = AllDrivesBean().apply {
                            type = 2
                        }
                        allDrivesList.add(adBean)
                    }
                }
                // The empty page is shown only if there are no records and the header has no
                // counts; a non-zero header keeps the list visible so a filter can still be
                // unticked.
                if (records.isEmpty() && !hasFilterBar) {
                    // 没有行程，展示空页面
                    binding.recyclerView?.visibility = View.GONE
                    binding.emptyPage?.visibility = View.VISIBLE
                } else {
                    // 有行程，按日期分组展示
                    binding.recyclerView?.visibility = View.VISIBLE
                    binding.emptyPage?.visibility = View.GONE

                    // Groups by the parsed end date, so records from the same day share one group
                    // whose weekday comes from that date.
                    val map = records.groupBy {
                        DateFormatUtils.parseToChineseDate(it.endTime ?: "")
                    }

                    map.forEach { (dateStr, list) ->
                        val entity = AllDrivesBean()
                        entity.currentDate = dateStr
                        entity.week = DateFormatUtils.getChineseWeekday(dateStr)
                        entity.records = list
                        entity.type = 0
                        allDrivesList.add(entity)
                    }

                    // Resets the load-more count to this page's record count, so later routeResult
                    // pages add to it.
                    loadedCount += res?.records?.size ?: 0
                    adapter?.setNewData(allDrivesList)
                }

                binding.emptyPage?.let {
                    // The text uses the month being shown; month 3 gives 暂无3月里程数据.
                    val month = month.toString()
                    binding.tvEmpty?.text = "暂无${month}月里程数据"
                }
            }
        }
    }

    /**
     * Returning to a visible state with an empty list resets to the current month and reloads with
     * the loading shown.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (adapter?.data?.isEmpty() == true) {
                month = DateUtil.month(Date()) + 1
                year = DateUtil.thisYear()
                requestData(true)
            }
        }
    }

    /**
     * 点击悬浮按钮，隐藏按钮并弹出类型筛选弹窗，弹窗回调后再显示按钮
     */
    fun onFilterClick() {
        val fab = binding.floatingActionButton
        // Skips the hide animation when the button is already gone, so a second filter tap does
        // not animate it again.
        if (fab?.visibility != View.GONE) {
            // 隐藏悬浮钮
            val scale = ScaleAnimation(
                1f, 0f, 1f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            scale.duration = 300
            scale.setAnimationListener(
                HideAnimationListener(fab)
            )
            fab?.startAnimation(scale)
        }

        // The callback puts the button back unless it is missing or already visible, so it cannot
        // animate twice.
        DrivesTypeDialog.show(
            null,
            childFragmentManager
        ) {
            val button = binding.floatingActionButton
            if (button == null || button.visibility == View.VISIBLE) {
                return@show
            }
            val scale = ScaleAnimation(
                0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            scale.duration = 300
            scale.setAnimationListener(ViewAnimUtils.ShowListener(button))
            button.startAnimation(scale)
            // Visibility is set at once, so the check at the top of this callback stops any
            // repeated show.
            button.visibility = View.VISIBLE
        }
    }

    companion object {
        @JvmField
        val defaultType = 0
    }

    /**
     * 外部设置日期筛选（重置类型筛选后按新的年月请求）
     */
    fun requestFilter(
        newYear: Int,
        newMonth: Int
    ) {
        // Loading appears at once here, unlike requestData, which shows it only after its delay.
        showLoading()
        // lifecycleScope cancels this block if the fragment is destroyed during the delay.
        lifecycleScope.launch {
            delay(200)
            // Like requestData, this resets checkedStates and selectedTypes along with the query
            // filter.
            checkedStates.clear()
            // The cleared map reads back as unchecked, because every header entry falls back to
            // false.
            selectedTypes.clear()
            typeFilter = "1,2,3,0"
            year = newYear
            month = newMonth
            mDrivesViewModel.queryJourney(month, year, typeFilter)
        }
    }

    private fun onDeleteDrives() {

    }

    /**
     * 重新请求数据（重置复选框状态 + 再次调接口）
     */
    fun requestData(isProgress: Boolean) {
        // The bar and button reset immediately, while the filter reset and the query wait 200 ms.
        ViewAnimUtils.hide(binding.constraintLayout)
        ViewAnimUtils.show(binding.floatingActionButton)
        // 还原默认筛选类型
        lifecycleScope.launch {
            delay(200)
            if (isProgress) {
                showLoading()
            }
            // Key 3 is written too, but the header only reads keys 0, 1 and 2.
            checkedStates[0] = false
            checkedStates[1] = false
            checkedStates[2] = false
            checkedStates[3] = false
            selectedTypes.clear()
            typeFilter = "1,2,3,0"
            // Always queries all types for the fragment's current month and year, discarding any
            // header selection.
            mDrivesViewModel.queryJourney(month, year, typeFilter)
        }
    }

}
