/*
 * Lists one date range of unclassified drives as day headers (type 1) and drive rows (type 2). It
 * adds an empty-month card (type 5) when there are none and a lock card (type 7) over the free
 * limit. The caller sets startTime/endTime, and loadData asks the view model for the first page.
 * Further pages come through the load-more listener. Bus events, a successful merge or a
 * classifying swipe trigger a fresh load. Swipes set a drive's type through UpdateViewModel, and
 * dragging one row onto another merges the two journeys.
 */
package com.daltador.report.newui.fragments

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.storage.StorageRegistry
import cn.hutool.core.date.DateUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltador.report.R
import com.daltador.report.common.base.BaseFragment
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.common.base.utils.addDisposable
import com.daltador.report.databinding.FragmentUnclassifiedV3Binding
import com.daltador.report.dialogs.MultiEventHandler
import com.daltador.report.newui.activities.DrivesDetailActivity
import com.daltador.report.newui.adapters.UnclassifiedAdapter
import com.daltador.report.newui.viewmodel.UnclassifiedViewModel
import com.daltador.report.newui.viewmodel.UpdateViewModel
import com.daltador.report.pnetwork.bean.AllMonthDrivesBean
import com.daltador.report.pnetwork.bean.Records
import com.daltador.report.utils.JourneyItemToucheHelper
import com.daltador.stepcounter.core.manager.MainManager
import com.daltador.stepcounter.utils.DateFormatUtils
import journey.JourneyItemSwipeCallback
import listeners.RecordClickListener
import java.util.Date

/**
 * Tab 0 of the drives list: the month's unclassified drives by day, with paging. A drive is
 * classified by swiping it (right business, left personal) and two drives are merged by dragging
 * one onto the other; over the free limit a lock card leads to payment.
 */
class UnClassifiedFragment : BaseFragment<FragmentUnclassifiedV3Binding>(), RecordClickListener,
    JourneyItemSwipeCallback {

    /**
     * Defaults to the current year and month until the drives list sets them.
     */
    var year = DateUtil.thisYear()
    /**
     * DateUtil.month is zero-based, hence the +1; for example, a zero-based 4 is stored as month
     * 5.
     */
    var month = DateUtil.month(Date()) + 1
    /** The queried range, set by the drives list before each load. */
    var startTime = ""
    var endTime = ""
    /** The month's totals of the last load; null until they arrive. */
    var summaryBean: AllMonthDrivesBean? = null
    /** When set, the next totals are also posted to the drives list's header. */
    var pendingSummary = false
    /** The address a month report goes to. */
    var newEmail: String? = null

    /**
     * Both view models are fragment-scoped, so their LiveData stops when this fragment's view goes
     * away.
     */
    private val unclassifiedViewModel by viewModels<UnclassifiedViewModel>()
    private val updateViewModel by viewModels<UpdateViewModel>()
    /**
     * Lazy, so the adapter is first built in initView, when activity is already attached.
     */
    private val mAdapter by lazy { UnclassifiedAdapter(activity) }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentUnclassifiedV3Binding.inflate(inflater, container, false)

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = mAdapter
        mAdapter.recordClickListener = this
        // The touch helper reports swipe progress and results back to this fragment through
        // listener, which feeds onSwipeProgress and onSwiped.
        ItemTouchHelper(JourneyItemToucheHelper(requireContext()).also { it.listener = this })
            .attachToRecyclerView(binding.recyclerView)
        // DEFAULT_FLAG (0) is passed as the handler's kind for pull-to-refresh.
        binding.refreshLayout.setOnRefreshListener(MultiEventHandler(this, DEFAULT_FLAG))
    }

    override fun initData() {
        unclassifiedViewModel.unclassifiedModel.observe(viewLifecycleOwner) {
            dismissLoading()
            // finishRefresh(false) marks the refresh as failed when no model arrived.
            binding.refreshLayout.finishRefresh(it != null)
            // A null model or route stops here, after the loading and refresh indicators are
            // already closed.
            val route = it?.routeModel ?: return@observe
            mAdapter.setNewData(rowsOf(route.records, null).also { rows ->
                if (rows.isEmpty()) rows.add(Records().apply { viewType = 5; month = this@UnClassifiedFragment.month })
                // The lock card is added after everything else, even after the empty-month card.
                if (overFreeLimit()) rows.add(Records().apply { viewType = 7 })
            })
            // More pages exist only while the first page is shorter than the total; for example,
            // 20 records of 45 enables load more.
            mAdapter.setEnableLoadMore(route.records.size < route.total)
        }
        // A null page ends the current load-more attempt without adding rows.
        unclassifiedViewModel.route.observe(viewLifecycleOwner) {
            if (it == null) {
                mAdapter.loadMoreComplete()
                return@observe
            }
            // The last drive already shown is passed in, so a day that spans two pages gets no
            // second header.
            mAdapter.addData(rowsOf(it.records, mAdapter.data.lastOrNull { row -> row.viewType == 2 }))
            // Only drive rows (type 2) are counted against total, because headers and cards are
            // not journeys. For example, pages of 20, 20 and 5 give 45, which is at least 45, so
            // loading ends.
            if (mAdapter.data.count { row -> row.viewType == 2 } >= it.total) mAdapter.loadMoreEnd() else mAdapter.loadMoreComplete()
        }
        unclassifiedViewModel.allMonthDrives.observe(viewLifecycleOwner) {
            summaryBean = it
            // One-shot: only the first totals after the flag was set are posted to the bus, and
            // later ones only update summaryBean.
            if (pendingSummary) {
                pendingSummary = false
                it?.let { bean -> RxNPBusUtils.post(bean) }
            }
        }
        unclassifiedViewModel.mergeResult.observe(viewLifecycleOwner) {
            dismissLoading()
            // A successful merge reloads the list. On failure only the loading dialog closes.
            if (it == true) loadData()
        }
        // Later pages are requested for the same startTime/endTime as the first load.
        mAdapter.setOnLoadMoreListener({ unclassifiedViewModel.queryJourneyLoadMore(startTime, endTime) }, binding.recyclerView)
        loadData()
    }

    override fun initListener() {
        // Any of these bus strings reloads the list. This includes UPDATE_DRIVES_STATUS, which
        // this fragment posts itself after a swipe.
        RxNPBusUtils.busSubject.ofType(String::class.java).subscribe({
            when (it) {
                "NET_STATUS", "UPDATE_DRIVES_STATUS", "7", "UPDATE_JOURNEY", "JOURNEY_ANALYSE_FINISH" -> loadData()
            }
        }, StringEventErrorConsumer) addDisposable this
        // Positions outside the list, or rows whose id is null, give fewer than two ids, and then
        // nothing is merged.
        binding.recyclerView.onSwapListener = { first, second ->
            val rows = mAdapter.data
            val ids = listOfNotNull(rows.getOrNull(first)?.id, rows.getOrNull(second)?.id)
            if (ids.size == 2) {
                showLoading()
                unclassifiedViewModel.mergeJourney(ids.toMutableList())
            }
        }
    }

    /** Queries the range's unclassified drives (first page) and their totals. */
    fun loadData() {
        // Always asks for the first page; the observer then replaces the adapter's data.
        unclassifiedViewModel.queryJourney(startTime, endTime)
    }

    /** Day header rows (type 1) before each day's drives (type 2); no header for the day that continues after. */
    private fun rowsOf(records: List<Records>, after: Records?): MutableList<Records> {
        val rows = mutableListOf<Records>()
        // Seeded with the day of after, so the first record of a continuing day adds no header.
        // With after null, the first record always starts a header.
        var day = after?.endTime?.let { DateFormatUtils.parseToChineseDate(it) }
        records.forEach { record ->
            val date = DateFormatUtils.parseToChineseDate(record.endTime ?: "")
            if (date != day) {
                day = date
                rows.add(Records().apply {
                    viewType = 1
                    week = DateFormatUtils.getChineseWeekday(date)
                    currentDate = DateFormatUtils.toMonthDay(date)
                })
            }
            // The record itself is mutated to type 2, not copied.
            rows.add(record.apply { viewType = 2 })
        }
        return rows
    }

    private fun overFreeLimit(): Boolean {
        val storage = StorageRegistry.getStorage("driving")
        // Members are never locked. Otherwise the lock shows once the stored count reaches the
        // stored limit, 40 when unset, so 40 drives against the default already shows it.
        return !MainManager.isMemberLevelOne() &&
            storage.getInt("user_drives_count", 0) >= storage.getInt("userLimitCount", 40)
    }

    override fun onRecordClick(records: Records?) {
        val record = records ?: return
        val activity = activity ?: return
        // The detail screen gets index 0 and mergeType 0 when the record has none. A null id is
        // sent as 0.
        startActivity(Intent(activity, DrivesDetailActivity::class.java)
            .putExtra("id", record.id ?: 0)
            .putExtra("index", DEFAULT_FLAG)
            .putExtra("mergeType", record.mergeType ?: 0))
    }

    override fun onSwipeProgress(dX: Float, viewHolder: RecyclerView.ViewHolder, isCurrentlyActive: Boolean) {
        // Dragging right (positive dX) reveals the business view and dragging left the personal
        // view; at 0 both are hidden.
        viewHolder.itemView.findViewById<View>(R.id.viewBusiness)?.visibility = if (dX > 0) View.VISIBLE else View.INVISIBLE
        viewHolder.itemView.findViewById<View>(R.id.viewPersonal)?.visibility = if (dX < 0) View.VISIBLE else View.INVISIBLE
    }

    /** A drive swiped right becomes business (type 1), swiped left personal (type 2). */
    override fun onSwiped(direction: Int, position: Int, viewHolder: RecyclerView.ViewHolder) {
        // An out-of-range position ignores the swipe.
        val record = mAdapter.data.getOrNull(position) ?: return
        // Every direction other than RIGHT is treated as personal.
        val type = if (direction == ItemTouchHelper.RIGHT) 1 else 2
        updateViewModel.launchSetJourneyType(record.id, type) { success ->
            if (success) {
                // Posting UPDATE_DRIVES_STATUS makes this fragment's own bus subscription reload
                // the list, which drops the classified drive.
                RxNPBusUtils.post("UPDATE_DRIVES_STATUS")
            } else {
                // On failure the row is rebound, which redraws it in its place instead of leaving
                // it swiped away.
                mAdapter.notifyItemChanged(position)
            }
        }
    }

    companion object {
        /**
         * Used both as the refresh handler's kind and as the index extra for the detail screen.
         */
        const val DEFAULT_FLAG = 0
    }
}
