/*
 * Shows the current year's drive summaries month by month in a pull-to-refresh list, and handles
 * taps on each month for filtering, expanding and exporting. requestData waits one second, then
 * asks AllMonthsViewModel for the current year. Its LiveData result reaches
 * handleAllMonthsSuccess, which shows either the list or the network-error view, marks the current
 * month expanded and passes the list to the adapter. A reload starts on lazy first load, on
 * pull-down, on the retry button and on two bus events. Export runs through JourneyReport, then
 * ReportViewModel, then ReportDialog, with selectedEmail carrying the chosen address between the
 * steps.
 */
package com.daltador.report.nav.ui.months

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import listeners.NetBadListener
import cn.hutool.core.date.DateUtil
import com.daltador.report.R
import com.daltador.report.nav.base.BaseFragment
import com.daltador.report.common.base.utils.RxBusDisposables
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.databinding.FragmentAllMonthsBinding
import com.daltador.report.nav.MainActivity
import com.daltador.report.nav.acts.viewmodel.AppViewModel
import com.daltador.report.nav.acts.viewmodel.ReportViewModel
import com.daltador.report.nav.ui.dialogs.JourneyReport
import com.daltador.report.nav.ui.dialogs.MessageDialog
import com.daltador.report.nav.ui.dialogs.ReportDialog
import com.daltador.report.nav.ui.months.adapter.AllMonthAdapter
import com.daltador.report.nav.ui.months.viewmodel.AllMonthsViewModel
import com.daltador.report.nav.ui.widget.LinearItemDecoration
import com.daltador.report.net.bean.AllMonthDrivesItemBean
import com.daltador.stepcounter.core.manager.MainManager
import com.daltador.stepcounter.utils.NetWorkUtils
import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AllMonthsFragment : BaseFragment<FragmentAllMonthsBinding>() {

    // View Models
    private val allMonthsViewModel by viewModels<AllMonthsViewModel>()
    private val reportViewModel by viewModels<ReportViewModel>()
    private val appViewModel by viewModels<AppViewModel>()

    // Adapter
    private var adapter: AllMonthAdapter? = null

    // State fields
    var pendingYearSelect = false
    /**
     * Kept at export time because the report result arrives asynchronously, and ReportDialog still
     * needs the address the user entered.
     */
    var selectedEmail: String = ""
    /**
     * -1 means no year is pending. It is read only when pendingYearSelect is true, and that flag
     * is set outside this class.
     */
    var pendingYear: Int = -1

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentAllMonthsBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        setupHeader()
        // Must run before setupRecyclerView, which attaches this adapter to the list; in the
        // reverse order the list would be given null.
        setupAdapter()
        setupRecyclerView()
        adapter?.notifyDataSetChanged()
    }

    private fun setupHeader() {
        binding.header?.let { header ->
            header.setPrimaryColors(resources.getColor(R.color.c000000))
        }
    }

    private fun setupAdapter() {
        adapter = AllMonthAdapter()
    }

    private fun setupRecyclerView() {
        binding.refreshLayout?.apply {
            setEnableLoadMore(false)
            setReboundDuration(150)
            setDragRate(0.4f)
            setHeaderMaxDragRate(1.0f)
            setEnableOverScrollDrag(true)
            setEnableAutoLoadMore(false)
        }

        binding.recyclerView?.apply {
            adapter = this@AllMonthsFragment.adapter
            // Keeps a second decoration from stacking on the same RecyclerView if initView runs
            // again.
            if (itemDecorationCount == 0) {
                addItemDecoration(LinearItemDecoration())
            }
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    /**
     * bindViewEventListeners registers on adapter?, so the item-child click listener is set only
     * if the adapter already exists.
     */
    override fun initListener() {
        bindEventListeners()
        bindRefreshListeners()
        bindDataObservers()
        bindViewEventListeners()
    }

    private fun bindEventListeners() {
        // Only the two listed string events trigger a reload, and they pass false so the loading
        // view stays hidden. Other strings are ignored, and the empty error handler discards
        // stream errors.
        RxBusDisposables.addDisposable(
            RxNPBusUtils.bus.ofType(String::class.java).subscribe({ event ->
                when (event) {
                    "JOURNEY_AUTO_INSERT_SUCCESS",
                    "UPDATE_DRIVES_STATUS" -> requestData(false)
                    else -> {}
                }
            }, {}),
            this
        )
    }

    private fun bindRefreshListeners() {
        binding.refreshLayout?.setOnRefreshListener { requestData(true) }
        binding.netBadView?.listener = object : NetBadListener {
            override fun onRetry() {
                showLoading()
                requestData(true)
            }
        }
    }

    private fun bindDataObservers() {
        allMonthsViewModel.allMonthsResult.observe(this) { allMonths ->
            handleAllMonthsSuccess(allMonths)
        }

        // The emitted value is unused; each emission simply triggers a fresh getUserInfo call.
        appViewModel.workHourStatus.observe(this) {
            appViewModel.getUserInfo()
        }
    }

    private fun handleAllMonthsSuccess(allMonths: List<AllMonthDrivesItemBean>?) {
        hideLoading()
        binding.refreshLayout?.finishRefresh()

        // Connectivity is checked only after the result arrives. When offline, the list is hidden
        // and not updated, even if data came back.
        if (NetWorkUtils.isNetworkAvailable(requireContext())) {
            binding.netBadView?.isVisible = false
            binding.recyclerView?.isVisible = true
            expandCurrentMonth(allMonths)

            // This is consumed once: the flag is cleared before showYear runs, so later reloads do
            // not select the year again.
            if (pendingYearSelect) {
                pendingYearSelect = false
                (activity as? MainActivity)?.showYear(pendingYear)
            }

            adapter?.setNewData(allMonths)
        } else {
            binding.recyclerView?.isVisible = false
            binding.emptyPage?.isVisible = false
            binding.netBadView?.isVisible = true
        }
    }

    private fun expandCurrentMonth(allMonths: List<AllMonthDrivesItemBean>?) {
        allMonths?.forEach { item ->
            if (item.month?.toInt() == DateUtil.month(Date()) + 1) {
                item.expand = true
            }
        }
    }

    private fun bindViewEventListeners() {
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.flFilterBl -> {
                    (requireActivity() as? MainActivity)?.filterMonth(
                        R.id.nav_bl,
                        adapter.data[position] as AllMonthDrivesItemBean
                    )
                }

                R.id.flFilterFb -> {
                    (requireActivity() as? MainActivity)?.filterMonth(
                        R.id.nav_fb,
                        adapter.data[position] as AllMonthDrivesItemBean
                    )
                }

                R.id.btnExport -> {
                    val monthItemBean = adapter.data[position] as AllMonthDrivesItemBean
                    JourneyReport.show(childFragmentManager) { report_type, email ->
                        selectedEmail = email

                        // Members have their email saved, and the report is requested with year
                        // and month falling back to 0 when null. Everyone else gets a
                        // MessageDialog with VipPromptCallback.
                        if (MainManager.isMemberLevelOne()) {
                            appViewModel.updateUserEmail(email)
                            showProgress("\u6b63\u5728\u53d1\u9001...")
                            reportViewModel.sendReport(
                                monthItemBean.year ?: 0,
                                monthItemBean.month ?: 0,
                                report_type,
                                email
                            )
                        } else {
                            MessageDialog.Companion.show(
                                childFragmentManager,
                                "\u6e29\u99a8\u63d0\u793a",
                                "\u5bfc\u51fa\u62a5\u544a\u529f\u80fd\u4ec5\u9650\u4f1a\u5458\u7528\u6237\u3002\u7acb\u5373\u5f00\u901a\u4f1a\u5458\uff0c\u4eab\u53d7\u66f4\u591a\u7279\u6743\uff01",
                                VipPromptCallback(this@AllMonthsFragment)
                            )
                        }
                    }
                }

                // Example: with position 2 already open, tapping it again closes it and leaves
                // nothing open; tapping position 4 opens 4 and closes 2.
                R.id.btnExpand -> {
                    // Toggle the tapped month and collapse all others
                    this@AllMonthsFragment.adapter?.data?.forEachIndexed { index, item ->
                        val monthItem = item as AllMonthDrivesItemBean
                        if (position == index) {
                            monthItem.expand = !monthItem.expand
                        } else {
                            monthItem.expand = false
                        }
                    }
                    this@AllMonthsFragment.adapter?.notifyDataSetChanged()
                }
            }
        }

        // Progress hides one second after the result arrives, whatever it is. A null bean only
        // hides progress; otherwise month and year go to ReportDialog in that order.
        reportViewModel.reportBeanEvent.observe(this@AllMonthsFragment) { reportBean ->
            lifecycleScope.launch {
                delay(1000)
                hideProgress()
                if (reportBean != null) {
                    ReportDialog.Companion.show(
                        this@AllMonthsFragment.childFragmentManager,
                        reportBean.month,
                        reportBean.year,
                        selectedEmail
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        // Removes this fragment from RxNPBusUtils before the base teardown runs.
        RxNPBusUtils.unregister(this)
        super.onDestroy()
    }

    /**
     * needLoading is true for the first load, pull-down and retry, and false for bus-driven
     * reloads. Every call queries DateUtil.year(Date()) after a fixed one-second delay inside
     * lifecycleScope.
     */
    private fun requestData(needLoading: Boolean) {
        lifecycleScope.launch {
            if (needLoading) showLoading()
            delay(1000)
            allMonthsViewModel.queryAllMonth(DateUtil.year(Date()))
        }
    }

    override fun loadLazyData() {
        requestData(needLoading = true)
    }
}
