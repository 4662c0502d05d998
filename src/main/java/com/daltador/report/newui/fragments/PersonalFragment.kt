/*
 * Shows the user's drive records as a paged list grouped by day. Each response is turned into a
 * date header row (viewType 1) followed by that day's trip rows (viewType 2). A full query
 * replaces the list, and each page from the "more" query is appended to it. Many triggers call
 * queryJourney with the same filter dates and tab value 2: pull-to-refresh, the retry view, the
 * adapter's refresh callback, a successful merge and bus events. totalCount comes from each
 * response and is compared with the number of trip rows to set the trailing footer. mAdapterHelper
 * is lateinit and assigned in initData, so anything that reads it before then throws.
 */
package com.daltador.report.newui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.gyf.cactus.event.RxEventUpdateFee
import com.daltador.report.R
import com.daltador.report.common.base.BaseFragment
import com.daltador.report.common.base.utils.RxBusDisposables
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.common.base.views.DrivingLoadMoreView
import com.daltador.report.databinding.FragmentNewuiPersonalBinding
import com.daltador.report.newui.StickerAdapter
import com.daltador.report.newui.viewmodel.DrivesViewModel
import com.daltador.report.newui.viewmodel.UnclassifiedViewModel
import com.daltador.report.pnetwork.bean.Records
import com.daltador.stepcounter.utils.DateFormatUtils
import com.daltador.stepcounter.utils.NetWorkUtils
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration
import visibility.hide
import visibility.show
import listeners.NetBadListener

class PersonalFragment : BaseFragment<FragmentNewuiPersonalBinding>() {

    /*侧滑未归类*/
    private val unclassifiedViewModel: UnclassifiedViewModel by viewModels()

    /*行车列表*/
    val drivesViewModel: DrivesViewModel by viewModels()

    /**
     * Created once per fragment on first use; its data list is the single source for row counts
     * and the last shown date.
     */
    private val mAdapter by lazy {
        StickerAdapter()
    }
    /**
     * Total trip count reported by the server, overwritten by both full and paged responses;
     * compared only with trip rows, never with header rows.
     */
    private var totalCount = 0// 当前总共的条数

    private lateinit var mAdapterHelper: QuickAdapterHelper
    /**
     * Read only by the summary observer, which forwards summary data to the bus while this is true
     * and then clears it, so each raising of the flag forwards at most once.
     */
    private var pendingRefresh = false
    /**
     * Public so callers can set the range; both dates go unchanged into every query this fragment
     * issues.
     */
    var filterStartDate: String = ""
    var filterEndDate: String = ""

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return FragmentNewuiPersonalBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // Starts the refresh layout's refresh, which fires the refresh listener set in initData
        // and so issues the first queryJourney.
        binding.refreshLayout?.autoRefresh()
    }

    override fun initData(savedInstanceState: Bundle?) {
        val loadMoreView = DrivingLoadMoreView().apply {
            // Asks the trailing adapter for the next page while the user is still 3 items from the
            // end, so paging starts before the footer shows.
            preloadSize = 3
            isAutoLoadMore = true
            setOnLoadMoreListener( object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onLoad() {
                    // Header rows are left out of the count. With a total of 25 and 20 trips shown
                    // another page is requested; with 25 shown the footer is set to its end state
                    // instead.
                    val contentCount = countContentItems()
                    if (totalCount > contentCount) {
                        drivesViewModel.queryMore(filterStartDate, filterEndDate, 2)
                    } else {
                        mAdapterHelper.trailingLoadStateAdapter?.loadState = LoadState.NotLoading(true)
                    }
                }

                override fun onFailRetry() {
                    // Uses the same check as onLoad(), so this path never requests a page past the
                    // total either.
                    onLoad()
                }
            })
        }
        // With isolateViewTypes false, the sticker adapter and the trailing footer share one
        // view-type space, so their type ids must not clash.
        mAdapterHelper = QuickAdapterHelper.Builder(mAdapter.asQuickAdapter()).setTrailingLoadStateAdapter(loadMoreView).setConfig(
            ConcatAdapter.Config.Builder()
                .setIsolateViewTypes(false)
                .build()
        ).build()

        binding.header?.setPrimaryColors(resources.getColor(R.color.color_2B7CED))
        binding.refreshLayout?.apply {
            resetNoMoreData()
            setReboundDuration(150)
            setDragRate(0.4f)
            setHeaderMaxDragRate(1.0f)
            setEnableOverScrollDrag(false)
            // The refresh layout's own load-more is turned off because paging is driven by the
            // trailing load adapter.
            setEnableAutoLoadMore(false)
        }
        binding.refreshLayout?.setOnRefreshListener {
            drivesViewModel.queryJourney(filterStartDate, filterEndDate, 2)
        }

        binding.recyclerView?.apply {
            // Stops a second pinned-header decoration being stacked on the same RecyclerView if
            // initData runs again.
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    PinnedHeaderItemDecoration(
                        PinnedHeaderItemDecoration.Builder(1).apply {
                            setDividerId(R.drawable.business_divider_sections)
                            enableDivider(false)
                        }
                    )
                )
            }

            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // The helper's combined adapter is attached rather than mAdapter, so the trailing load
            // footer follows the list.
            adapter = mAdapterHelper.adapter
        }
    }

    override fun initListener() {

        // Only these three string events reload the list and all other strings are ignored; the
        // empty error handler stops a bus error from going unhandled.
        RxBusDisposables.addDisposable(
            RxNPBusUtils.busSubject.ofType(String::class.java).subscribe({ status ->
                status?.let {
                    when (status) {
                        "7", "NET_STATUS", "UPDATE_DRIVES_STATUS" -> {
                            drivesViewModel.queryJourney(filterStartDate, filterEndDate, 2)
                        }

                        else -> {}
                    }
                }
            }, {}), this
        )

        RxBusDisposables.addDisposable(
            RxNPBusUtils.busSubject.ofType(RxEventUpdateFee::class.java).subscribe(
                { bean ->
                    bean?.let {
                        // Reacts only to tab 2, the same tab value this fragment passes to every
                        // query.
                        if (bean.tab == 2) {
                            drivesViewModel.queryJourney(filterStartDate, filterEndDate, 2)
                        }
                    }
                }, {}
            ), this
        )

        // Both positions are checked against the adapter's rows, which include header rows. Ids
        // are gathered with listOfNotNull, so the merge request can hold fewer than two ids.
        binding.recyclerView.onSwapListener = { fromPosition, toPosition ->
            val list: MutableList<Records> = mAdapter.data
            if (list.size > fromPosition && list.size > toPosition && fromPosition >= 0 && toPosition >= 0) {
                val fromBean = list[fromPosition]
                val targetBean = list[toPosition]
                // The loading dialog shown here is dismissed in the mergeResult observer below.
                showLoading()
                unclassifiedViewModel.mergeJourney(listOfNotNull(fromBean?.id, targetBean?.id).toMutableList())
            }
        }

        mAdapter.refreshListener = {
            showLoading()
            drivesViewModel.queryJourney(filterStartDate, filterEndDate, 2)
        }


        binding.netBadView?.onRetryListener = object : NetBadListener {
            override fun onRetry() {
                showLoading()
                drivesViewModel.queryJourney(filterStartDate, filterEndDate, 2)
            }
        }

        /*归类*/
        unclassifiedViewModel.mergeResult.observe(viewLifecycleOwner) { success ->
            dismissLoading()
            // A false or null result only hides the loading dialog; only true reloads the list.
            if (success == true) {
                drivesViewModel.queryJourney(filterStartDate, filterEndDate, 2)
            }
        }

        /*行车列表加载更多*/
        drivesViewModel.moreRouteData.observe(viewLifecycleOwner) { data ->
            if (data == null) {
                // A null page sets the footer to Error, whose retry goes through onFailRetry back
                // to onLoad.
                mAdapterHelper.trailingLoadStateAdapter?.loadState = LoadState.Error(IllegalStateException("加载失败，请重试"))
            } else {
                totalCount = data.total

                // 按日期分组
                val groupedData = data.records?.groupBy {
                    // groupBy keeps keys in the order they first appear, so day groups follow the
                    // server's record order.
                    DateFormatUtils.parseToChineseDate(it.endTime ?: "")
                }

                // 获取当前列表的最后一天（最后一天的分组记录）
                val lastDate = mAdapter.data.lastOrNull()?.endTime?.takeIf { it.isNotBlank() }?.let {
                    DateFormatUtils.parseToChineseDate(it)
                }

                // 扁平化处理分组数据并创建新列表
                val newGroups = mutableListOf<Records>()
                groupedData?.forEach { (date, records) ->
                    if (lastDate != date) {
                        val dateWeek = DateFormatUtils.getChineseWeekday(date)
                        newGroups.add(Records().apply {
                            this.viewType = 1 // 日期分组头
                            week = dateWeek
                            currentDate = DateFormatUtils.toMonthDay(date) // 传递日期
                        })
                    }
                    newGroups.addAll(records.map {
                        // The server records are changed in place to mark them as trip rows.
                        it.apply {
                            this.viewType = 2 // 行程条目
                        }
                    })
                }

                // Appends the page to the rows already shown; updateLoadState then works out the
                // footer from the new trip count.
                mAdapter.addData(newGroups)
                updateLoadState()
            }
        }

        /*全部月份行车数据*/
        drivesViewModel.summaryData.observe(viewLifecycleOwner) { data ->
            if (pendingRefresh) {
                pendingRefresh = false
                data?.let {
                    // Only non-null summary data is posted to the bus.
                    RxNPBusUtils.post(it)
                }
            }
        }

        /*行车列表*/
        drivesViewModel.journeyData.observe(viewLifecycleOwner) { data ->
            dismissLoading()
            // Ends the pull-to-refresh animation and reports whether a response arrived.
            binding.refreshLayout.finishRefresh(data != null)
            // On failure the rows already shown stay visible; the net-bad view replaces the list
            // only when nothing has loaded yet.
            if (data == null) {
                mAdapterHelper.trailingLoadStateAdapter?.loadState = LoadState.None
                if (mAdapter.data.isEmpty()) {
                    binding.emptyPage.hide()
                    binding.netBadView.show()
                    binding.recyclerView.hide()
                }
            } else {
                // Even when data arrives, a lost connection hides the list and shows the net-bad
                // view without storing totalCount or the rows.
                if (!NetWorkUtils.isNetworkAvailable(requireContext())) {
                    binding.emptyPage?.hide()
                    binding.netBadView?.show()
                    binding.recyclerView.hide()
                } else {
                    binding.netBadView?.hide()
                    totalCount = data.total
                    val listData = data.records ?: emptyList()
                    if (listData.isEmpty()) {
                        binding.recyclerView.hide()
                        binding.emptyPage?.show()
                        mAdapterHelper.trailingLoadStateAdapter?.loadState = LoadState.None
                    } else {
                        binding.recyclerView.show()
                        binding.emptyPage?.visibility = View.GONE

                        val groupedData = data.records?.groupBy {
                            DateFormatUtils.parseToChineseDate(it.endTime ?: "")
                        }
                        // 扁平化处理分组数据并创建新列表
                        val newGroups = mutableListOf<Records>()
                        groupedData?.forEach { (date, records) ->
                            val dateWeek = DateFormatUtils.getChineseWeekday(date)
                            newGroups.add(Records().apply {
                                this.viewType = 1 // 日期分组头
                                week = dateWeek
                                currentDate = DateFormatUtils.toMonthDay(date) // 传递日期
                            })
                            records.forEach {
                                it.viewType = 2 // 行程条目
                                newGroups.add(it)
                            }
                        }
                        // Replaces every row, unlike the paged path, so a refresh starts grouping
                        // from scratch and needs no lastDate check.
                        mAdapter.setList(newGroups)
                    }
                    // Called after both the empty and non-empty branches, so it runs for every
                    // response that reaches this point.
                    updateLoadState()
                }
            }
        }

    }

    /**
     * Counts only trip rows, because header rows carry no server record and would distort the
     * comparison with totalCount.
     */
    private fun countContentItems(): Int =
        mAdapter.data.count { it.viewType == 2 }

    private fun updateLoadState() {
        // This is true whenever at least one trip row exists and the total is positive. For
        // example, a total of 25 with 20 trips gives LoadState.NotLoading(false), and 25 or more gives LoadState.NotLoading(true). A
        // total of 0 or no trip rows falls through to LoadState.None.
        val endOfPaginationReached = totalCount > 0 && mAdapter.data.isNotEmpty() && countContentItems() > 0
        // NotLoading(false) keeps the footer able to call onLoad again, while NotLoading(true)
        // shows the end and stops further requests.
        mAdapterHelper.trailingLoadStateAdapter?.loadState = (
            if (endOfPaginationReached) {
                if (countContentItems() >= totalCount) {
                    LoadState.NotLoading(true)
                } else {
                    LoadState.NotLoading(false)
                }
            } else {
                LoadState.None
            }
        )
    }

    override fun onDestroy() {
        // Unregisters this fragment instance from the bus before the base class finishes
        // destroying it.
        RxNPBusUtils.unregister(this)
        super.onDestroy()
    }
}
