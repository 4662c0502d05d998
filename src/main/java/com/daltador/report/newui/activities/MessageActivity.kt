/*
 * Shows a paged, pull-to-refresh list of announcements and lets the user mark them all read. A
 * refresh calls loadAnnouncementList, and its result arrives through announcementListLiveData and
 * replaces the list. Scrolling near the end calls loadMoreAnnouncements, and that page arrives
 * through announcementLiveData and is appended. Both observers compare the adapter's item count
 * with the reported total to set the footer state held by mAdapterHelper. mAdapterHelper is
 * lateinit, so initView must build it before any observer fires.
 */
package com.daltador.report.newui.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import androidx.activity.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.daltador.report.common.base.BaseActivity
import com.daltador.report.common.base.views.DrivingLoadMoreView
import com.daltador.report.databinding.ActivityMessageBinding
import com.daltador.report.pnetwork.bean.Announcement
import com.daltador.report.newui.adapters.MsgAdapter
import com.daltador.report.newui.viewmodel.MsgViewModel
import com.daltador.report.widget.status.StatusLayout
import visibility.show
import handlers.AppHandlers
import status.StatusDisplay

@SuppressLint("NotifyDataSetChanged")
class MessageActivity :
    BaseActivity<ActivityMessageBinding>(ActivityMessageBinding::inflate),
    StatusDisplay {
    /**
     * Scoped to this activity through viewModels, so it and its LiveData survive configuration
     * changes.
     */
    val msgViewModel: MsgViewModel by viewModels()
    /**
     * Assigned only in initView, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapterHelper: QuickAdapterHelper
    private val mAdapter: MsgAdapter by lazy { MsgAdapter() }

    override fun getHandler(): Handler =
        AppHandlers.handler
    override val statusLayout: StatusLayout?
        get() = mViewBinding.emptyStatusLayout

    override fun initTitle(): String {
        return "消息中心"
    }

    override fun initData() {
        // Starts the first load through the refresh listener set in initListeners.
        mViewBinding.refreshLayout.autoRefresh()
        msgViewModel.announcementListLiveData.observe(this) {
            // A null result ends the refresh as failed, while any non-null one counts as success,
            // even with no records.
            mViewBinding.refreshLayout.finishRefresh(it != null)
            if (!it?.records.isNullOrEmpty()) {
                mAdapter.setList(it?.records)
                showComplete()
                // 展示空白页面
            } else if (it?.records?.isEmpty() == true && mAdapter.data.isEmpty()) {
                showEmpty()
            } else {
                // Covers a null result or null records, and retrying starts a new refresh.
                showError {
                    mViewBinding.refreshLayout.autoRefresh()
                }
            }
            // With no items the footer is hidden (None). For example, 20 loaded of a total of 20
            // gives NotLoading(true), meaning no more pages, and 20 of 45 gives NotLoading(false).
            // A null result counts the total as 0, so any loaded items mark the end.
            mAdapterHelper.trailingLoadState = (
                when {
                    mAdapter.data.isEmpty() -> {
                        LoadState.None
                    }

                    mAdapter.data.size >= (it?.total ?: 0) -> {
                        LoadState.NotLoading(true)
                    }

                    else -> {
                        LoadState.NotLoading(false)
                    }
                }
            )
        }

        msgViewModel.announcementLiveData.observe(this) {
            // A null page puts the footer in its error state, and tapping retry there goes through
            // onFailRetry.
            if (it == null) {
                mAdapterHelper.trailingLoadState = (
                    LoadState.Error(IllegalStateException("加载失败，请重试"))
                )
                return@observe
            }
            if (!it.records.isNullOrEmpty()) {
                // Appends rather than replaces, and an empty page adds nothing but still re-runs
                // the end check below.
                mAdapter.addData(it.records?.toMutableList() ?: mutableListOf())
            }
            mAdapterHelper.trailingLoadState = (
                if (mAdapter.data.size >= it.total) {
                    LoadState.NotLoading(true)
                } else {
                    LoadState.NotLoading(false)
                }
            )
        }

        msgViewModel.readAnnouncementLiveData.observe(this) {
            // Closes the progress shown by the clear click whether or not marking succeeded.
            dismissPD()
            if (it) {
                // Changes only items already loaded, and the cast expects every adapter item to be
                // an Announcement.
                mAdapter.data.forEach {
                    (it as Announcement).isRead = 1
                }
                // Any row's read flag may have changed, so the whole list is redrawn, and the
                // class-level SuppressLint covers this call.
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun initListeners() {
        mViewBinding.refreshLayout.setOnRefreshListener {
            msgViewModel.loadAnnouncementList()
        }
        // If layoutEnd is null, the safe call skips setting the clear handler.
        layoutEnd?.setOnClickListener {
            showPD()
            msgViewModel.readAllAnnouncements()
        }
        // Marks the announcement read, then opens its detail.
        mAdapter.setOnItemClickListener(androidx.camera.core.internal.c(this, 0))
    }

    override fun initView(bundle: Bundle?) {
        val loadMoreView =
            DrivingLoadMoreView().apply {
                // Asks for the next page when the list is within 3 items of its end.
                preloadSize = 3
                isAutoLoadMore = true
                setOnLoadMoreListener(
                    object : TrailingLoadStateAdapter.OnTrailingListener {
                        override fun onLoad() {
                            // 20 items is treated as one full page, so fewer means the first page
                            // was short. For example, 12 items makes no request and sets the
                            // footer to NotLoading(true).
                            if (mAdapter.data.size >= 20) {
                                msgViewModel.loadMoreAnnouncements()
                            } else {
                                mAdapterHelper.trailingLoadState = LoadState.NotLoading(true)
                            }
                        }

                        override fun onFailRetry() {
                            // Same check as onLoad(), so both paths obey the 20-item rule.
                            onLoad()
                        }
                    })
            }
        // With isolated view types off, the list and footer adapters share one view type pool, so
        // their view type ids must not clash.
        val config =
            ConcatAdapter.Config
                .Builder()
                .setIsolateViewTypes(false)
                .build()
        mAdapterHelper = QuickAdapterHelper.Builder(mAdapter.asQuickAdapter()).setTrailingLoadStateAdapter(loadMoreView).setConfig(config).build()
        tvRight?.text = "清空"
        tvRight.show()
        mViewBinding.messageList.run {
            layoutManager = LinearLayoutManager(this@MessageActivity)
            // The RecyclerView uses the helper's combined adapter rather than mAdapter directly,
            // so the load-more footer is included.
            adapter = mAdapterHelper.adapter
        }
        mViewBinding.refreshLayout.run {
            resetNoMoreData()
            setReboundDuration(150)
            setDragRate(0.4f)
            setHeaderMaxDragRate(1F)
            setEnableOverScrollDrag(false)
            // The refresh layout's own load-more is off, so paging comes only from the trailing
            // footer.
            setEnableAutoLoadMore(false)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
