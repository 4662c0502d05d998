/*
 * Shows drives in the queryStart to queryEnd range as one list grouped by end date. Each date's
 * drive rows (viewType 2) are led by a header row (viewType 1) that carries the weekday and
 * month-day. initData wraps the StickerAdapter in a QuickAdapterHelper with a load-more footer;
 * the journeyData observer replaces the list, moreRouteData appends pages, and both finish in
 * updateLoadState. Bus events, the net-bad retry and a successful merge of two swapped rows call
 * refreshDrives to reload from the start. Checked rows control a bottom bar that slides up with a
 * count and slides down when none stay checked.
 */
package com.daltador.report.newui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import cn.hutool.core.lang.p_2
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.gyf.cactus.event.RxEventUpdateFee
import com.daltador.report.R
import com.daltador.report.common.base.BaseFragment
import com.daltador.report.common.base.utils.EnableOnEndListener
import com.daltador.report.common.base.utils.HideOnEndListener
import com.daltador.report.common.base.utils.RxBusDisposables
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.common.base.views.DrivingLoadMoreView
import com.daltador.report.databinding.FragmentNewuiBusinessBinding
import com.daltador.report.dialogs.MultiCallbackListener
import com.daltador.report.dialogs.SwitchClickListener
import com.daltador.report.newui.StickerAdapter
import com.daltador.report.newui.activities.BusinessTabObserver
import com.daltador.report.newui.activities.MultiSourceSwitchObserver
import com.daltador.report.newui.activities.MultiTabObserver
import com.daltador.report.newui.viewmodel.DrivesViewModel
import com.daltador.report.newui.viewmodel.UnclassifiedViewModel
import com.daltador.report.pnetwork.bean.Records
import com.daltador.stepcounter.utils.DateFormatUtils
import com.daltador.stepcounter.utils.NetWorkUtils
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration
import visibility.ViewVisibility
import listeners.NetBadListener

/**
 * 按日期分组展示行程列表
 */
class BusinessFragment : BaseFragment<FragmentNewuiBusinessBinding>() {
    /**
     * Range bounds passed unchanged to both queryJourney and queryMore, so a first page and its
     * later pages ask for the same range.
     */
    var queryStart:String="";
    var queryEnd:String="";
    /**
     * Gate for the summaryData observer: while it is true, the next summary is posted on the bus
     * once and the flag is reset before posting.
     */
    private var awaitingMonthDrives:Boolean=false;
    /** Whether the list is in select-all mode; the bottom bar's cancel clears it. */
    @JvmField var isAllSelected = false
    /**
     * Holds header and drive rows in one flat list; positions in this list are what the swap,
     * toggle and load-state code index and count.
     */
    private val mAdapter by lazy { StickerAdapter(true) }
    val drivesViewModel by viewModels<DrivesViewModel>()

    override fun initListener() {
        // Reloads the first page on any of these string tags and ignores other strings. The
        // explicit error consumer keeps a stream error from reaching RxJava's global handler as an
        // unhandled error.
        RxBusDisposables.addDisposable(
            RxNPBusUtils.busSubject.ofType(String::class.java)
                .subscribe({ objects ->
                objects?.let { tag ->
                    when (tag) {
                        "NET_STATUS", "UPDATE_DRIVES_STATUS", "7", "UPDATE_JOURNEY", "JOURNEY_ANALYSE_FINISH" ->{
                            refreshDrives()
                        }
                        else -> {}
                    }
                }
            }, StringEventErrorConsumer),this)

        // Fee updates reload the list only when the event's tab is 1; a null event or any other
        // tab is ignored.
        RxBusDisposables.addDisposable(
            RxNPBusUtils.busSubject.ofType(RxEventUpdateFee::class.java).subscribe({
                if (it?.tab==1){
                    refreshDrives()
                }
            }, FeeEventErrorConsumer),this)

        // When the list reports a swap of two positions, the rows there are sent for merging. Both
        // positions must lie inside the current list, and listOfNotNull drops missing ids, so a
        // header or a row without an id can yield fewer than two ids.
        binding.recyclerView.onSwapListener = { first, second ->
            val item = mAdapter.data
            if (item.size > first && item.size > second && first >= DEFAULT_INDEX && second >= DEFAULT_INDEX) {
                val firstItem = item[first]
                val secondItem = item[second]
                // The loading indicator stays up until mergeResult delivers, and that observer
                // dismisses it.
                showLoading()
                // 合并行程
                unclassifiedViewModel.mergeJourney(
                    listOfNotNull(firstItem?.id, secondItem?.id).toMutableList()
                )
            }
        }


        mAdapter.onItemChildClickListener = MultiCallbackListener(this)

        binding.netBadView?.callback = NetBadListener {
            showLoading()
            refreshDrives()
        }
        // The merge outcome always dismisses the loading shown at the swap. Only a true result
        // reloads, so a false or null result keeps the current list.
        unclassifiedViewModel.mergeResult.observe(viewLifecycleOwner, MultiSourceSwitchObserver(
            {
                dismissLoading()
                if (it == true) {
                    refreshDrives()
                }
            }, 2
        ))
        // Appends a later page. A null result puts the footer into the error state, which offers
        // onFailRetry.
        drivesViewModel.moreRouteData.observe(viewLifecycleOwner, SwitchObserver(
            {
                if (it == null) {
                    mAdapterHelper.trailingLoadStateAdapter?.loadState = LoadState.Error(IllegalStateException("加载失败，请重试"))
                } else {
                    // groupBy keeps the order in which each date first appears, so headers follow
                    // the server's record order.
                    val currentJourneyDataMap = it.records?.groupBy { records ->
                        DateFormatUtils.parseToChineseDate(records.endTime ?: "")
                    }
                    // Date of the last row already shown, used to avoid a second header when the
                    // new page continues that date. Example: if the list ends with drives from one
                    // date and the new page starts with more from it, those drives go under the
                    // existing header and only later dates get new headers. A blank or missing end
                    // time gives null, so every group gets a header.
                    val currentDate = mAdapter.data.lastOrNull()?.endTime?.takeIf { it.isNotBlank() }?.let {
                        DateFormatUtils.parseToChineseDate(it)
                    }
                    val currentDriveItem: MutableList<Records> = mutableListOf()
                    currentJourneyDataMap?.forEach { entry ->
                        val dateText = entry.key
                        val records = entry.value
                        if (currentDate != dateText) {
                            val weekdayText = DateFormatUtils.getChineseWeekday(dateText)
                            currentDriveItem.add(Records().apply {
                                this.viewType = 1
                                this.week=weekdayText
                                this.currentDate=DateFormatUtils.toMonthDay(dateText)
                            })
                        }
                        records.forEach { item ->
                            item.viewType = 2
                            currentDriveItem.add(item)
                        }
                    }
                    mAdapter.addData(currentDriveItem)
                    updateLoadState(it.total)
                }
            }, 0
        ))

        drivesViewModel.summaryData.observe(viewLifecycleOwner, BusinessTabObserver(
            {
                if(awaitingMonthDrives){
                    awaitingMonthDrives=false;
                    it?.let {
                        RxNPBusUtils.post(it)
                    }
                }
            }, 1
        ))
        // First-page result. A null result ends the refresh as failed. It switches to the net-bad
        // page only when nothing is shown yet, so a failed refresh keeps old rows visible.
        drivesViewModel.journeyData.observe(viewLifecycleOwner, MultiTabObserver(
            {
                dismissLoading()
                binding.refreshLayout.finishRefresh(it != null)
                if (it == null) {
                    mAdapterHelper.trailingLoadStateAdapter?.loadState = LoadState.None
                    if (mAdapter.data.isEmpty()) {
                        ViewVisibility.hide(binding.emptyPage)
                        ViewVisibility.show(binding.netBadView)
                        ViewVisibility.hide(binding.recyclerView)
                    }
                } else {
                    // A result can arrive while the device is offline; in that case the net-bad
                    // page is shown instead of any data.
                    if (!NetWorkUtils.isNetworkAvailable(requireContext())) {
                        binding.emptyPage?.let {
                            ViewVisibility.hide(binding.emptyPage)
                        }
                        binding.netBadView?.let {
                            ViewVisibility.show(binding.netBadView)
                        }
                        ViewVisibility.hide(binding.recyclerView)
                    } else {
                        binding.netBadView?.let {
                            ViewVisibility.hide(binding.netBadView)
                        }

                        // 分页数据
                        val total = it.total
                        val currentPageSize = it.records?.size ?: 0
                        val allItems = it.records ?: emptyList()
                        // An empty page shows the empty view and clears the footer state, so no
                        // load-more is offered.
                        if(allItems.isEmpty()){
                            ViewVisibility.hide(binding.recyclerView)
                            binding.emptyPage?.let {
                                ViewVisibility.show(binding.emptyPage)
                            }
                            mAdapterHelper.trailingLoadStateAdapter?.loadState = LoadState.None
                        }else{
                            ViewVisibility.show(binding.recyclerView)
                            binding.emptyPage?.setVisibility(View.GONE)

                            // This is the same grouping as the append path, but every date gets a
                            // header, because setList replaces all rows.
                            val currentJourneyDataMap = it.records?.groupBy { records ->
                                DateFormatUtils.parseToChineseDate(records.endTime ?: "")
                            }
                            val journal: MutableList<Records> = mutableListOf()
                            currentJourneyDataMap?.forEach { entry ->
                                val dateText = entry.key
                                val records = entry.value
                                val weekdayText = DateFormatUtils.getChineseWeekday(dateText)
                                journal.add(Records().apply {
                                    this.viewType = 1
                                    this.week=weekdayText
                                    this.currentDate=DateFormatUtils.toMonthDay(dateText)
                                })
                                records.forEach { item ->
                                    item.viewType = 2
                                    journal.add(item)
                                }
                            }
                            mAdapter.setList(journal)
                            updateLoadState(it.total)
                        }
                    }
                }
            }, 2
        ))

        binding.emptyImage.setOnClickListener(
            SwitchClickListener(
            this, 1
        ))
    }

    override fun initView() {
        binding.refreshLayout?.autoRefresh()
    }

    override fun initData(bundle: Bundle?) {
        // Footer that asks for the next page as the list nears its end; preloadSize lets it start
        // a few rows early.
        val footAdapter = DrivingLoadMoreView().also {
            it.preloadSize = 3
            it.isAutoLoadMore = true
            it.setOnLoadMoreListener( object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onLoad() {
                    // Only drive rows count here. If fewer than pageSize are loaded, the footer is
                    // set to end-of-data without a request. Once a full page is loaded this check
                    // always passes, and updateLoadState's comparison with total decides the end.
                    val filter = mAdapter.data.filter {
                        it.viewType == 2
                    }
                    if (filter.size >= drivesViewModel.pageSize) {
                        drivesViewModel.queryMore(queryStart,queryEnd,1)
                    } else {
                        mAdapterHelper.trailingLoadStateAdapter?.loadState = LoadState.NotLoading(true)
                    }
                }

                // Retry repeats the same check and query as a normal load.
                override fun onFailRetry() {
                    onLoad()
                }
            })
        }
        // With isolateViewTypes(false), the ConcatAdapter passes the adapters' own view type
        // values through unchanged. This way viewType 1 and 2 reach the pinned-header decoration
        // as set on the rows.
        mAdapterHelper = QuickAdapterHelper.Builder(mAdapter.asQuickAdapter()).setTrailingLoadStateAdapter(footAdapter).setConfig(
            ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build()
        ).build()
        binding.header?.setPrimaryColors(requireContext().resources.getColor(R.color.secondary_color))
        binding.refreshLayout?.apply {
            this.resetNoMoreData()
            this.setReboundDuration(150)
            this.setDragRate(0.4f)
            this.setHeaderMaxDragRate(1f)
            this.setEnableOverScrollDrag(false)
            // Paging comes from the footer adapter, so the refresh layout's own auto load-more is
            // off.
            this.setEnableAutoLoadMore(false)
        }
        binding.refreshLayout?.setOnRefreshListener(p_2(this, 2))

        binding.recyclerView?.let {
            // Only one pinned-header decoration is added, so running initData again on the same
            // RecyclerView does not stack a second one.
            if (it.itemDecorationCount == 0) {
                // Builder(1) names viewType 1, the date header, as the row type pinned at the top
                // while scrolling.
                val decorationBuilder = PinnedHeaderItemDecoration.Builder(1).also {
                    it.enableDivider(false)
                }
                it.addItemDecoration(PinnedHeaderItemDecoration(decorationBuilder))
            }
            it.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            // The helper's adapter is set rather than mAdapter, so the footer row follows the data
            // rows.
            it.adapter = mAdapterHelper.adapter
        }
    }


    /**
     * Slides the bar down by its own height over 500 ms. This is skipped when the bar is already
     * GONE, so the slide does not replay.
     */
    private fun hideBottomBar() {
        if (binding.cardView?.visibility != View.GONE) {
            val animation = TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,
                0.0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0.0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                0.0f,
                TranslateAnimation.RELATIVE_TO_SELF,
                1.0f
            ).apply {
                this.duration = 500
                this.setAnimationListener(HideOnEndListener(binding.cardView))
            }
            binding.cardView?.startAnimation(animation)
        }
    }

    private fun updateLoadState(total: Int) {
        // Only drive rows are compared with total, so headers don't count. For example, total 45
        // with 20 drives loaded gives LoadState.NotLoading(false), and 45 drives gives LoadState.NotLoading(true). A zero total or
        // no drive rows gives LoadState.None.
        val state = if (total > 0){
            // countDriveItems scans the whole list and is called twice here.
            if (countDriveItems() > 0) {
                if (countDriveItems() >= total) {
                    LoadState.NotLoading(true)
                } else {
                    LoadState.NotLoading(false)
                }
            }else{
                LoadState.None
            }
        } else{
            LoadState.None
        }
        mAdapterHelper.trailingLoadState = state
    }

    /**
     * Counts drive rows by viewType 2, leaving date headers out. This is the number compared with
     * the server total in updateLoadState.
     */
    fun countDriveItems(): Int {
        return  mAdapter.data.filter { item ->
            item.viewType==2
        }.size
    }

    /**
     * Reloads from the first page for the stored range. The result comes back through the
     * journeyData observer, which replaces all rows.
     */
    fun refreshDrives() {
        drivesViewModel.queryJourney(queryStart,queryEnd, 1)
    }

    /**
     * Flips isChecked on the row at position; a position outside the list changes nothing. The
     * whole list is rebound, and then the checked count across all rows sets the bar's title or
     * hides it.
     */
    fun toggleItemChecked(position: Int){
        mAdapter.data.forEachIndexed { index, records ->
            if (position == index) {
                records.isChecked = !records.isChecked
            }
        }
        mAdapter.notifyDataSetChanged()

        // 统计选中数量
        val selectedCount = mAdapter.data.count { it.isChecked }
        if (selectedCount > 0) {
            binding.titleText?.text = "已选中${selectedCount}个行程"
            
            // 只有第一次显示时才播放动画
            if (binding.cardView?.visibility != View.VISIBLE) {
                // 执行上移动画
                val animation = TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 1.0f,  // 从底部开始
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f   // 移动到最终位置
                ).apply {
                    duration = 500
                    setAnimationListener(EnableOnEndListener(binding.cardView))
                }
                binding.cardView?.startAnimation(animation)
                // Visibility is set right after the animation starts, so later toggles see VISIBLE
                // and skip the slide-in.
                binding.cardView?.visibility = View.VISIBLE
            }
        } else {
            hideBottomBar()
        }
    }

    /**
     * Applies selected to every row, headers included, and clears all checks, so entering or
     * leaving this mode starts with nothing checked. Turning it off also hides the bar.
     */
    fun setAllSelected(selected: Boolean){
        mAdapter.data.forEachIndexed { _, record ->
            record.isSelected = selected
            record.isChecked = false
        }
        mAdapter.notifyDataSetChanged()

        // 控制底部操作栏的显示/隐藏
        if (!selected) {
            hideBottomBar()
        }
    }

    /**
     * Assigned in initData. The observers and updateLoadState read it, so initData must run before
     * they fire, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var mAdapterHelper: QuickAdapterHelper
    override fun onDestroy() {
        // Drops this fragment's bus registration before the base teardown runs.
        RxNPBusUtils.unregister(this)
        super.onDestroy()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentNewuiBusinessBinding {
        // attachToParent is false because the fragment manager attaches the root view itself.
        return FragmentNewuiBusinessBinding.inflate(inflater, container, false)
    }

    companion object {
        /**
         * Lowest valid row position used in the swap bounds check.
         */
        const val DEFAULT_INDEX = 0
    }
    /**
     * Source of mergeJourney and mergeResult, scoped to this fragment by viewModels.
     */
    private val unclassifiedViewModel by viewModels<UnclassifiedViewModel>()
}
