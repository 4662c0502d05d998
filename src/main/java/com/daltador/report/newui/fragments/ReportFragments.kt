/*
 * Shows a mileage report screen with two horizontal chip lists, one for a date range and one for a
 * reimbursement type. Clicking a date chip asks ReportViewModel for a report. The observed
 * ReportInfo then either starts a remote PDF download into the pager or switches to the
 * empty-state image. The download callbacks store the local file path and attach a
 * PDFPagerAdapter, and the save action later copies that path. The share icon opens an export
 * dialog whose numeric result picks email, a WEIXIN web-link share or saving the PDF, while
 * non-members get a notice or a payment prompt instead.
 */
package com.daltador.report.newui.fragments

import com.gyf.immersionbar.ktx.immersionBar
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.storage.StorageRegistry
import cn.hutool.core.date.DateUtil
import com.daltador.report.R
import com.daltador.report.common.base.BaseFragment
import com.daltador.report.common.base.utils.DensityUtils
import com.daltador.report.common.base.utils.RxBusDisposables
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.databinding.FragmentReportBinding
import com.daltador.report.dialogs.CommonMessageDialog
import com.daltador.report.dialogs.JourneyEmailReport
import com.daltador.report.dialogs.MessageDialog
import com.daltador.report.dialogs.PDFDownloadDialog
import com.daltador.report.newui.adapters.ReportDateAdapter
import com.daltador.report.newui.adapters.ReportTypeAdapter
import com.daltador.report.newui.viewmodel.ReportViewModel
import com.daltador.report.pay.PaymentActivity
import com.daltador.report.pnetwork.bean.ReportDate
import com.daltador.report.pnetwork.bean.ReportInfo
import com.daltador.report.pnetwork.bean.ReportType
import com.daltador.report.ui.decoration.SpacesItemDecoration
import com.daltador.report.utils.ToastUtils
import com.daltador.stepcounter.core.manager.MainManager
import com.daltador.stepcounter.utils.DateTimeUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import es.voghdev.pdfviewpager.library.RemotePDFViewPager
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter
import es.voghdev.pdfviewpager.library.remote.DownloadFile
import visibility.hide
import visibility.show
import callbacks.ConfirmCallback
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import permission.PermissionCallback
import permission.PermissionRequest
import viewclicks.ViewClicks

/**
 * Acts as its own DownloadFile.Listener for the PDF download and as the UMShareListener passed to
 * every ShareAction here; the share callbacks below are left empty.
 */
class ReportFragments : BaseFragment<FragmentReportBinding>(), DownloadFile.Listener,com.umeng.socialize.UMShareListener {

    /**
     * Last ReportInfo from the observer, kept even when it has no pdfUrl; share descriptions read
     * totalDistance from it.
     */
    var reportInfo: ReportInfo? = null
    /**
     * Local path of the downloaded PDF, set in onSuccess and cleared when a report has no URL;
     * copyPdfToDownloads does nothing while it is null.
     */
    var pdfPath: String? = null
    /**
     * Remote URL of the current report, used both for the download and as the link in shared web
     * cards; null when the last report had none.
     */
    var pdfUrl: String? = null
    /**
     * Adapter over the local PDF file; closed before each replacement and in onDestroy.
     */
    var pdfAdapter: PDFPagerAdapter? = null

    /**
     * Range of the last clicked preset date chip. Both stay empty until such a click, even though
     * loadFilterOptions pre-selects the first chip, so share titles are built from empty strings
     * until then.
     */
    private var startDate = ""
    private var endDate = ""

    private val mReportDateAdapter: ReportDateAdapter by lazy { ReportDateAdapter() }
    private val mReportTypeAdapter: ReportTypeAdapter by lazy { ReportTypeAdapter() }

    private val viewModel: ReportViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentReportBinding {
        return FragmentReportBinding.inflate(inflater, container, false)
    }



    override fun initData() {


        // Fills both chip lists before any report is loaded; no report request is made here.
        loadFilterOptions()
        // A non-empty pdfUrl starts a download and shows the content area; otherwise pdfUrl and
        // pdfPath are cleared, reportInfo still takes the new value, and the empty-state image is
        // shown.
        viewModel.reportInfo.observe(this) {
            dismissLoading()
            if (!TextUtils.isEmpty(it?.pdfUrl)) {
                pdfUrl = it?.pdfUrl
                reportInfo = it
                // This fragment is the download listener. onSuccess builds the pager adapter from
                // the local file, and onFailure falls back to the empty-state image. pdfUrl is
                // non-empty here, so the empty fallback is never used.
                RemotePDFViewPager(requireContext(), pdfUrl ?: "", this).apply {
                    id = R.id.pdf_view_pager
                }
                binding.backImage?.hide()
                binding.contentLayout?.show()
            } else {
                pdfUrl = null
                reportInfo = it
                pdfPath = null
                binding.backImage?.show()
                binding.contentLayout?.hide()
            }
        }
        // Only a true value gives feedback; a false emission is ignored.
        viewModel.emailSent.observe(this) {
            if (it) {
                ToastUtils.showFragmentToast(this@ReportFragments, "发送成功")
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun initListener() {
        // Single-select: the clicked row becomes the only selected one, e.g. clicking position 2
        // of three gives flags false, false, true. Changing the type does not reload the report;
        // the new type is used on the next date click or email export.
        mReportTypeAdapter.setOnItemClickListener { adapter, _, position ->
            val list = adapter.data as MutableList<ReportType>
            list.forEachIndexed { index, reportType ->
                reportType.isSelected = index == position
            }
            adapter.notifyDataSetChanged()
        }

        mReportDateAdapter.setOnItemClickListener { adapter, _, position ->
            val type = (adapter.data[position] as ReportDate).type
            // Type 4 is the custom-range chip, whose times are empty; clicking it changes neither
            // the selection nor the report.
            if (type != 4) {
                startDate = (adapter.data[position] as ReportDate).startTime
                endDate = (adapter.data[position] as ReportDate).endTime
                val list = adapter.data as MutableList<ReportDate>
                list.forEachIndexed { index, reportDate ->
                    reportDate.isSelected = index == position
                }
                adapter.notifyDataSetChanged()
                // Reloads with the type currently selected in the other list and the new range;
                // the report on screen changes only through the reportInfo observer set up in
                // initData.
                viewModel.loadMyReport(mReportTypeAdapter.selectedReportType, startDate, endDate)

            }
        }

        // Tapping the title shares the current report as a web link. The title is built from
        // startDate and endDate, and the description from reportInfo's totalDistance.
        ViewClicks.clicks(binding.titleText).throttled().subscribe {
            val web = UMWeb(pdfUrl)
            web.setTitle("【里程报告】${DateTimeUtils.formatChineseDate(startDate)}到${DateTimeUtils.formatChineseDate(endDate)}")
            web.setDescription("总里程${reportInfo?.totalDistance}公里，点击了解详情")
            web.setThumb(UMImage(activity, R.drawable.journey_report_share_small_icon))
            ShareAction(activity).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(this).share()
        }


        // The share icon goes through onExportClick, which checks membership before offering any
        // export option.
        ViewClicks.clicks(binding.shareImage).throttled().subscribe {
            onExportClick()
        }
        // 登录后重置筛选条件和页面状态
        RxBusDisposables.addDisposable(
            RxNPBusUtils.busSubject.ofType(String::class.java)
                .subscribe({
                    // Any other string on the bus is ignored, and the empty error handler swallows
                    // errors on this subscription. The reset touches only the chips and the
                    // visibility; pdfUrl, pdfPath and reportInfo keep their values.
                    if (it == "LOGIN") {
                        loadFilterOptions()
                        binding.backImage?.show()
                        binding.contentLayout?.hide()
                    }
                }, { }),
            this
        )
    }

    /**
     * Members get a dialog whose result code picks an action: 1 emails, 2 shares and 3 saves the
     * PDF, while any other code does nothing. Other users see a fleet-specific toast or a prompt
     * to buy membership.
     */
    private fun onExportClick() {
        if (MainManager.isMemberLevelOne()) {
            val pdfDialog = PDFDownloadDialog.newInstance()
            pdfDialog.onResultCallback = {
                when (it) {
                    1 -> {
                        // Email uses the selected chips' own times rather than startDate and
                        // endDate. If no date or no type is selected, the email dialog is not
                        // shown.
                        val list = mReportTypeAdapter.data.filter { (it as ReportType).isSelected }
                        val listDate = mReportDateAdapter.data.filter { (it as ReportDate).isSelected }
                        if (list.isNotEmpty() && listDate.isNotEmpty()) {
                            val reportType = list.first() as ReportType
                            val reportDate = listDate.first() as ReportDate
                            val type = reportType.type
                            JourneyEmailReport.newInstance().apply {
                                // The argument given to onSuccess is forwarded as the last
                                // argument of sendReportToEmail; success is reported through the
                                // emailSent observer.
                                onSuccess = {
                                    viewModel.sendReportToEmail(
                                        type,
                                        reportDate.startTime,
                                        reportDate.endTime,
                                        it
                                    )
                                }
                            }.showSafely(childFragmentManager, "ReportDialog")
                        }
                    }
                    2 -> {
                        // Sharing runs only when the host is an AppCompatActivity; otherwise this
                        // choice does nothing.
                        if (activity is AppCompatActivity) {
                            val web = UMWeb(pdfUrl)
                            web.setTitle("【里程报告】${DateTimeUtils.formatChineseDate(startDate)}到${DateTimeUtils.formatChineseDate(endDate)}")
                            web.setDescription("总里程${reportInfo?.totalDistance}公里，点击了解详情")
                            web.setThumb(UMImage(activity, R.drawable.journey_report_share_small_icon))
                            ShareAction(activity).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(this@ReportFragments).share()
                        }
                    }
                    3 -> {
                        try {
                            // Copies directly when the check passes, otherwise asks first through
                            // requestStoragePermission. Any exception from the check or the copy
                            // ends in a failure toast.
                            if (PermissionRequest.isGranted(
                                    requireContext(),
                                    "android.permission.MANAGE_EXTERNAL_STORAGE"
                                )
                            ) {
                                copyPdfToDownloads()
                            } else {
                                requestStoragePermission()
                            }
                        } catch (e: Exception) {
                            ToastUtils.showFragmentToast(this@ReportFragments, "保存失败")
                        }
                    }
                    else -> {
                    }
                }
            }
            pdfDialog.showSafely(childFragmentManager, "ReportDialog")
        } else {
            // company_driver defaults to -1 when missing, so only a stored 1 takes the fleet
            // branch; -1, 0 or any other value leads to the payment prompt.
            val driveStorage = StorageRegistry.getStorage("driving")
            val companyDriver = driveStorage.getInt("company_driver", -1)
            if (companyDriver == 1) { //是认证车队成员
                if (MainManager.isVipExpired()) {
                    ToastUtils.showFragmentToast(this,"请联系管理人及时续费，或者退出公司后自行开通VIP。")
                } else {
                    ToastUtils.showFragmentToast(this,"请联系管理人开通司机服务，或者退出公司后自行开通VIP。")
                }
            } else {
                MessageDialog.show(
                    childFragmentManager,
                    "温馨提示",
                    "导出报告功能仅限会员用户。立即开通会员，享受更多特权！",
                    PaymentConfirmListener(this)
                )
            }
        }
    }


    /**
     * Opens PaymentActivity on confirm only while the fragment has an activity, since
     * Fragment.startActivity throws when the fragment is not attached to a host.
     */
    private class PaymentConfirmListener(private val fragment: Fragment) : ConfirmCallback{
        override fun onConfirm() {
            val activity = fragment.activity
            if (activity != null) {
                fragment.startActivity(Intent(activity, PaymentActivity::class.java))
            }
        }
    }

    /**
     * Sets up the status bar and the two horizontal lists: date chips go in firstList and type
     * chips in secondList.
     */
    override fun initView(savedInstanceState: Bundle?) {
        immersionBar {
            statusBarColor(R.color.white)
            statusBarDarkFont(true)
            titleBar(binding.toolbarReport)
        }

        binding.firstList?.apply {
            // Decoration is added only when none exists, so running this again on the same
            // RecyclerView does not stack spacing.
            if (itemDecorationCount == 0) addItemDecoration(
                SpacesItemDecoration(DensityUtils.getDefaultPaddingPx(this@ReportFragments.requireContext()))
            )
            layoutManager = LinearLayoutManager(this@ReportFragments.requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = mReportDateAdapter
        }

        binding.secondList?.apply {
            if (itemDecorationCount == 0) addItemDecoration(
                SpacesItemDecoration(DensityUtils.getDefaultPaddingPx(this@ReportFragments.requireContext()))
            )
            layoutManager = LinearLayoutManager(this@ReportFragments.requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = mReportTypeAdapter
        }
    }

    /**
     * Rebuilds both chip lists from scratch and resets the selection to the first item in each;
     * called when data is first set up and again after login.
     */
    private fun loadFilterOptions() {
        val list = mutableListOf<ReportDate>()
        // Preset ranges are computed at call time with DateUtil and stored through toDateStr as
        // yyyy-MM-dd strings, from the start to the end of each period. The type numbers 0 to 4
        // are what the date click handler checks.
        list.add(ReportDate().apply {
            content = "今年"
            isSelected = true
            type = 0
            startTime = DateUtil.beginOfYear(DateUtil.date()).toDateStr()
            endTime = DateUtil.endOfYear(DateUtil.date()).toDateStr()
        })

        list.add(ReportDate().apply {
            content = "今天"
            isSelected = false
            type = 1
            startTime = DateUtil.beginOfDay(DateUtil.date()).toDateStr()
            endTime = DateUtil.endOfDay(DateUtil.date()).toDateStr()
        })

        list.add(ReportDate().apply {
            content = "上月"
            isSelected = false
            type = 2
            startTime = DateUtil.beginOfMonth(DateUtil.lastMonth()).toDateStr()
            endTime = DateUtil.endOfMonth(DateUtil.lastMonth()).toDateStr()
        })

        list.add(ReportDate().apply {
            content = "本月"
            isSelected = false
            type = 3
            startTime = DateUtil.beginOfMonth(DateUtil.date()).toDateStr()
            endTime = DateUtil.endOfMonth(DateUtil.date()).toDateStr()
        })

        list.add(ReportDate().apply {
            content = "自定义时间"
            isSelected = false
            type = 4
            startTime = ""
            endTime = ""
        })

        mReportDateAdapter.setList(list)

        val typeList = mutableListOf<ReportType>()

        // type is not set here, so this option keeps ReportType's default type; that value is what
        // loadMyReport and sendReportToEmail receive while this option is selected.
        typeList.add(ReportType().apply {
            content = "所有类型"
            isSelected = true
        })
        typeList.add(ReportType().apply {
            content = "报销"
            isSelected = false
            type = 1
        })
        typeList.add(ReportType().apply {
            content = "不报销"
            isSelected = false
            type = 2
        })
        mReportTypeAdapter.setList(typeList)
    }





    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Releases the PDF adapter and leaves the bus before the base class cleanup runs.
     */
    override fun onDestroy() {
        pdfAdapter?.close()
        RxNPBusUtils.unregister(this)
        super.onDestroy()

    }

    /**
     * Hiding and showing a fragment does not rerun initView, so the status bar settings are
     * applied again each time the fragment becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            immersionBar {
                statusBarColor(R.color.white)
                statusBarDarkFont(true)
                titleBar(binding.toolbarReport)
            }
        }
    }

    /**
     * Download progress is not displayed.
     */
    override fun onProgressUpdate(read: Int, max: Int) {

    }

    override fun onStart(p0: SHARE_MEDIA?) {

    }

    override fun onResult(p0: SHARE_MEDIA?) {

    }

    override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {

    }

    override fun onCancel(p0: SHARE_MEDIA?) {

    }

    /**
     * PDF 下载完成后，用本地文件创建适配器并显示
     *
     * @param url
     * @param downloadedFilePath
     */
    override fun onSuccess(url: String?, downloadedFilePath: String?) {
        // pdfPath is assigned before the null check, so a success without a path clears the stored
        // path and turns saving into a no-op.
        this.pdfPath = downloadedFilePath
        if (downloadedFilePath == null) {
            return
        }
        // The previous adapter is closed before a new one over the downloaded file replaces it in
        // the pager.
        pdfAdapter?.close()
        pdfAdapter = PDFPagerAdapter(requireContext(), downloadedFilePath)
        binding.pdfViewPager?.adapter = pdfAdapter
    }

    override fun onFailure(e: Exception?) {
        // A failed download falls back to the empty-state image.
        if (view == null) return
        binding.backImage?.show()
        binding.contentLayout?.hide()
        ToastUtils.showFragmentToast(this, "报告加载失败")
    }

    /**
     * Explains the need first; MANAGE_EXTERNAL_STORAGE is requested only on confirm, and
     * PermissionResultCallback handles the outcome. Cancelling does nothing.
     */
    private fun requestStoragePermission() {
        CommonMessageDialog.newInstance(
            "温馨提示",
            resources.getString(R.string.app_name) + "需要您的存储权限，用于保存报告文件?",
            object :ConfirmCallback{
                override fun onConfirm() {
                    val request = PermissionRequest(requireContext())
                    request.addPermission("android.permission.MANAGE_EXTERNAL_STORAGE")
                    request.request(PermissionResultCallback(this@ReportFragments))
                }

                override fun onCancel() {

                }

            }).show(childFragmentManager, "CommonMessageDialog")
    }

    /**
     * Copies only when all requested permissions are granted; a partial grant or a plain denial
     * shows a toast.
     */
    private class PermissionResultCallback(private val fragment: ReportFragments) : PermissionCallback {

        override fun onGranted(permissions: List<String>, all: Boolean) {
            if (all) {
                fragment.copyPdfToDownloads()
            } else {
                ToastUtils.showFragmentToast(fragment,"获取部分权限成功，但部分权限未正常授予")
            }
        }

        /**
         * When never is true, a permission screen is opened instead of a toast: through an
         * activity found from the context if there is one, else through a settings intent.
         */
        override fun onDenied(permissions: List<String>, never: Boolean) {
            if (never) {
                val context = fragment.requireContext()
                val activity = PermissionRequest.findActivity(context)
                if (activity != null) {
                    PermissionRequest.startPermissionActivity(activity, permissions)
                } else {
                    val intent = PermissionRequest.settingsIntent(context, permissions)
                    if (context !is Activity) {
                        // 针对非 Activity 需要新建一个任务栈
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                }
            } else {
               ToastUtils.showFragmentToast(fragment,"获取权限失败")
            }
        }
    }

    /**
     * Copies the downloaded PDF to the root of external storage under the same file name; does
     * nothing while pdfPath is null or the file is missing.
     */
    private fun copyPdfToDownloads() {
        val sourceFile = pdfPath?.let { File(it) }
        if (sourceFile != null && sourceFile.exists()) {
            val destinationFile =
                File(Environment.getExternalStorageDirectory(), sourceFile.name)

            // 确保源文件存在且可读
            if (!sourceFile.exists()) {
                // Exceptions thrown here are not caught in this method; the dialog path turns them
                // into a failure toast.
                throw FileNotFoundException("Cannot find the source file: ${sourceFile.absolutePath}")
            }
            if (!sourceFile.canRead()) {
                throw IOException("Cannot read the source file: ${sourceFile.absolutePath}")
            }
            // An existing file with that name is left as it is and not overwritten, yet the
            // success toast is still shown.
            if (!destinationFile.exists()) {
                // 复制文件，关闭流时忽略异常
                val buffer = ByteArray(1024)
                var input: BufferedInputStream? = null
                var output: BufferedOutputStream? = null
                try {
                    input = BufferedInputStream(FileInputStream(sourceFile))
                    output = BufferedOutputStream(FileOutputStream(destinationFile))
                    var length: Int
                    // Reads up to 1024 bytes per pass and writes exactly the count returned; a
                    // 2500-byte file takes reads of 1024, 1024 and 452 before -1 ends the loop.
                    while (input.read(buffer).also { length = it } != -1) {
                        output.write(buffer, 0, length)
                    }
                } finally {
                    try {
                        input?.close()
                    } catch (e: IOException) {
                    }
                    try {
                        output?.close()
                    } catch (e: IOException) {
                    }
                }
            }
            ToastUtils.showFragmentToast(this,"保存成功，请到文件管理器查看")
        }
    }
}
