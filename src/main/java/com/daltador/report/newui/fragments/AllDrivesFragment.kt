/*
 * Runs the trip list screen: a summary header for one month, plus three child tabs (positions 0,
 * 1, 2) that are built on demand, cached in fragmentMap and swapped with hide/show transactions.
 * The month range is held in year, month, startTime and endTime. initData fills it from today,
 * switchFragment copies it into the chosen child, and reloadMonthDrives sends it to
 * allMonthsViewModel. The observed result is cached in monthDrives and drawn by updateSummary,
 * which picks its fields by tabIndex, so tabIndex has to change before the summary is redrawn.
 * Event-bus messages and start/stop taps either trigger a reload or call refreshStartButton.
 */
package com.daltador.report.newui.fragments

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import cn.hutool.core.date.DateUtil
import com.gyf.cactus.event.RxEventUpdateFee
import com.daltador.report.R
import com.daltador.report.common.base.BaseFragment
import com.daltador.report.common.base.utils.EnableOnEndListener
import com.daltador.report.common.base.utils.HideOnEndListener
import com.daltador.report.common.base.utils.RxBusDisposables
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.databinding.FragmentDrivesListBinding
import com.daltador.report.dialogs.ActionsClickListener
import com.daltador.report.dialogs.DrivesTypeDialog
import com.daltador.report.dialogs.ManualJourneyDialog
import com.daltador.report.dialogs.MultiActionConsumer
import com.daltador.report.dialogs.ViewActionClickListener
import com.daltador.report.newui.activities.AccountDetailSwitchObserver
import com.daltador.report.newui.viewmodel.AllMonthsViewModel
import com.daltador.report.newui.viewmodel.AppViewModel
import com.daltador.report.newui.viewmodel.UnclassifiedViewModel
import com.daltador.report.newui.widget.BottomNavigationView
import com.daltador.report.pnetwork.bean.AllMonthDrivesBean
import com.daltador.report.pnetwork.bean.UserInfoData
import com.daltador.stepcounter.core.manager.MainManager
import com.daltador.stepcounter.utils.MonthUtils
import com.tencent.bugly.crashreport.CrashReport
import app.journey.JourneyController
import io.reactivex.rxjava3.functions.Consumer
import app.storage.StorageRegistry
import visibility.ViewVisibility
import java.util.Date
import viewclicks.ViewClicks

/**
 * 行程列表
 */
class AllDrivesFragment : BaseFragment<FragmentDrivesListBinding>() {

    /**
     * Each view model is scoped to this fragment through viewModels(), so it lives only as long as
     * this fragment does.
     */
    val allMonthsViewModel: AllMonthsViewModel by viewModels()
    val appViewModel: AppViewModel by viewModels()
    val unclassifiedViewModel: UnclassifiedViewModel by viewModels()
    /**
     * Holds the last monthly result and stays null until the first load arrives; after that, tab
     * switches redraw from it instead of fetching again.
     */
    var monthDrives: AllMonthDrivesBean? = null
    var month = 0
    var year = 0
    var hasDrives = false
    /**
     * Only switchFragment changes this, and only when it obtains a child; updateSummary reads it
     * to decide which tab's figures to show.
     */
    var tabIndex = DEFAULT_TAB
    var currentFragment: BaseFragment<*>? = null


    /**
     * Holds the query range used by the view model and handed to the children; initData sets it,
     * and DateRangeConfirmListener replaces it.
     */
    var startTime = ""
    var endTime = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentDrivesListBinding.inflate(inflater, container, false)
    }

    /**
     * Starts the monthly query with whatever range is stored at that moment, and requests user
     * info so the manual-record button can follow the account.
     */
    override fun initView() {
        allMonthsViewModel.getDrivesOfAll(startTime, endTime)
        appViewModel.fetchUserInfo()
        appViewModel.userInfo.observe(
            this,
            AccountDetailSwitchObserver({ data: UserInfoData? ->
                data?.let {
                    // The button is shown only when the flag is exactly 1. A null user info leaves
                    // the button's visibility as it was.
                    if (it.isAllowManualRecord == 1) {
                        ViewVisibility.show(binding.startJourneyView)
                    } else {
                        ViewVisibility.hide(binding.startJourneyView)
                    }
                }
            }, 1))
    }

    override fun initData(savedInstanceState: Bundle?) {


        // Tints the status bar and places clDate below it; onHiddenChanged repeats the same setup
        // when this fragment is shown again.
        immersionBar.statusBarColor(R.color.color_E6EEF8)
            .statusBarDarkFont(true)
            .titleBar(binding.clDate)
            .init()

        // Adds 1 to turn the zero-based month from DateUtil.month into 1–12.
        month = DateUtil.month(Date()) + 1
        year = DateUtil.thisYear()
        // Pads single-digit months, so month 3 gives the suffix "-03-01" and month 11 gives
        // "-11-01".
        startTime = "$year-${if (month > 9) "" else "0"}$month-01"
        endTime = MonthUtils.instance.getLastDayOfMonth(year, month).toString()
        binding.summaryText.text = "${month}月"
        // Runs after the range is set, so the default child receives the current startTime and
        // endTime.
        switchFragment(tabIndex)
    }


    @SuppressLint("CheckResult")
    override fun initListener() {
        binding.topIndicator.setOnNavigationItemSelectedListener(object :
            BottomNavigationView.OnNavigationItemSelectedListener {
            override fun onItemSelected(position: Int) {
                switchFragment(position)
                // switchFragment has already updated tabIndex at this point, so the cached data is
                // redrawn with the new tab's fields; a fetch happens only when nothing has been
                // loaded yet.
                if (null == monthDrives) {
                    reloadMonthDrives()
                } else {
                    updateSummary(monthDrives)
                }

            }
        })

        // Clicks are throttled, so a quick double tap opens the type dialog only once.
        ViewClicks.clicks(binding.addButton).throttled()
            .subscribe {
                showDrivesTypeDialog()
            }
        // Any other string on the bus is ignored. JOURNEY_START only restyles the button, while
        // JOURNEY_ANALYSE_FINISH both reloads the data and restyles it.
        RxBusDisposables.addDisposable(
            RxNPBusUtils.busSubject.ofType(String::class.java).subscribe(
                Consumer<Any> { objs2: Any? ->
                    var objs = objs2
                    objs = objs as String?
                    when (objs) {
                        "LOGIN" -> reloadMonthDrives()
                        "UPDATE_FEE_AMOUNT" -> reloadMonthDrives()
                        "7" -> reloadMonthDrives()
                        "UPDATE_DRIVES_STATUS" -> reloadMonthDrives()
                        "JOURNEY_START" -> {
                            refreshStartButton()
                        }

                        "JOURNEY_ANALYSE_FINISH" -> {
                            reloadMonthDrives()
                            refreshStartButton()
                        }
                    }
                },
                ThrowableLogConsumer
            ),
            this
        )
        // The event payload is not used; any fee-update event simply re-runs the monthly query.
        RxBusDisposables.addDisposable(
            RxNPBusUtils.busSubject.ofType(RxEventUpdateFee::class.java).subscribe(
                Consumer<Any> { reload ->
                    reloadMonthDrives()
                },
                FeeUpdateErrorConsumer
            ),
            this
        )
        // A monthly bean posted on the bus is not displayed directly; the query is run again
        // instead.
        RxBusDisposables.addDisposable(
            RxNPBusUtils.busSubject.ofType(AllMonthDrivesBean::class.java).subscribe(
                Consumer<Any> { unclassified ->
                    reloadMonthDrives()
                },
                DrivesBeanErrorConsumer
            ),
            this
        )

        ViewClicks.clicks(binding.backIcon).throttled()
            .subscribe {
                back()
            }

        // Works as a toggle on MainManager.isDriving. Each branch that starts or stops a journey
        // calls refreshStartButton right afterwards so the label follows the new state.
        binding.startJourneyView?.onStartClick = {
            if (MainManager.isDriving) {
                JourneyController.instance.stopJourney(requireContext())
                refreshStartButton()
            } else {
                // The manual_tips_v2 flag defaults to true, so the confirmation dialog appears
                // until something stores false.
                val isshowTip = StorageRegistry.instance.getStorage("driving")
                    .getBoolean("manual_tips_v2", true)
                if (isshowTip) {
                    ManualJourneyDialog.newInstance(AllDrivesConfirmListener(this@AllDrivesFragment))
                        .showSafely(childFragmentManager, "ManualJourneyDialog")
                } else {
                    JourneyController.instance.startJourney(requireContext())
                    refreshStartButton()
                }
            }
        }

        binding.frameContainer.setOnClickListener(
            ViewActionClickListener(
                this,
                2
            )
        )
        ViewClicks.clicks(binding.summaryText).throttled().subscribe(
            MultiActionConsumer(this, 2)
        )
        binding.totalText.setOnClickListener(ActionsClickListener(this, 2))

        // Hides the loading indicator, caches the data for later tab switches, and draws it for
        // the current tabIndex.
        allMonthsViewModel.allMonthDrives.observe(
            this, AllDrivesObserver({ data ->
                dismissLoading()
                monthDrives = data
                updateSummary(data)
            })
        )
    }

    override fun onDestroy() {
        // Unregisters this fragment from the bus before the base class is torn down.
        RxNPBusUtils.unregister(this)
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reading the manual-record permission from storage here differs from initView, which
        // reads it from the live user info; a missing key counts as not allowed.
        if (!hidden) {
            // 重新应用沉浸式状态栏
            immersionBar.statusBarColor(R.color.color_E6EEF8)
                .statusBarDarkFont(true)
                .titleBar(binding.clDate)
                .init()
            refreshVisibility()
            val isManualRecord = StorageRegistry.instance.getStorage("driving")
                .getBoolean("is_allow_manual_record", false)
            if (isManualRecord) {
                ViewVisibility.show(binding.startJourneyView)
            } else {
                ViewVisibility.hide(binding.startJourneyView)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the stored flags on every resume so the back icon, the tip area and the button
        // style follow any change made elsewhere.
        refreshVisibility()
    }

    fun switchFragment(position: Int) {
        // Each branch gets the cached child for its position and passes it the current range
        // before it is shown; positions outside 0–2 produce null.
        var fragment: BaseFragment<*>? = when (position) {
            0 -> {
                getFragment(0, UnClassifiedFragment::class.java).also {
                    if (it is UnClassifiedFragment) {
                        it.year = year
                        it.month = month
                        it.startTime = startTime
                        it.endTime = endTime
                    }

                }
            }

            1 -> {
                getFragment(1, BusinessFragment::class.java).also {
                    if (it is BusinessFragment) {
                        it.queryStart = startTime
                        it.queryEnd = endTime
                    }
                }

            }

            2 -> {
                getFragment(2, PersonalFragment::class.java).also {
                    if (it is PersonalFragment) {
                        it.filterStartDate = startTime
                        it.filterEndDate = endTime
                    }
                }
            }

            else -> null
        }

        // For a null child, tabIndex and currentFragment stay as they are, yet the indicator is
        // still set to the position.
        if (fragment != null) {
            tabIndex = position
            val tag = fragment!!.fragmentTag
            // Choosing the tab that is already showing skips the transaction.
            if (fragment != currentFragment) {
                if (!isDetached) {
                    val fm = childFragmentManager
                    val transaction = fm.beginTransaction()
                    try {
                        // A child that is already added, or that the manager already knows by its
                        // tag, is shown again instead of being added a second time.
                        if (fragment!!.isAdded || fm.findFragmentByTag(tag) != null) {
                            transaction.hide(currentFragment!!).show(fragment!!)
                        } else if (currentFragment == null) {
                            transaction.add(R.id.fragmentContainer, fragment!!, tag)
                        } else {
                            transaction.hide(currentFragment!!).add(R.id.fragmentContainer, fragment!!, tag)
                        }
                        // commitAllowingStateLoss does not throw after state has been saved, but
                        // the change may be lost if the state is restored later.
                        transaction.commitAllowingStateLoss()
                    } catch (e: java.lang.Exception) {
                        // A failed transaction is only reported, so the screen stays on the
                        // previous child while currentFragment still moves on.
                        CrashReport.postCatchedException(java.lang.Exception("all drives switchFragment error:" + e.message))
                    }
                }
                currentFragment = fragment
            }
        }
        binding.topIndicator.setSelectedItem(position)
    }

    /**
     * Pads the distance to six digits and colours the leading zeros grey. For example, 123 becomes
     * "000123", with indices 0–2 grey and 3–5 black.
     */
    fun formatDistance(distance: Int): SpannableString {
        val value = String.format("%06d", *arrayOf<Any>(distance))
        // When every digit is zero ("000000"), the loop never breaks, so the first five digits are
        // grey and the last 0 is black.
        var zeroCount = 5
        for (i in value.indices) {
            if (value[i] != '0') {
                zeroCount = i
                break
            }
        }
        val spannableString = SpannableString(value)
        // The flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so neither span grows if text is
        // inserted at its edges.
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#D3D3D3")),
            0,
            zeroCount,
            33
        )
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#000000")),
            zeroCount,
            value.length,
            33
        )
        return spannableString
    }

    /**
     * Reuses the instance cached under the key when its class matches; otherwise it creates a new
     * one through reflection and stores it.
     */
    fun getFragment(key: Int, clazz: Class<*>): BaseFragment<*>? {
        var fragment: BaseFragment<*>? = null
        if (fragmentMap.containsKey(key)) {
            fragment = fragmentMap[key]
        }
        if (fragment == null || fragment.javaClass.name != clazz.name) {
            try {
                // Reflection needs a public no-argument constructor; a failure is reported and the
                // method returns null.
                fragment = clazz.newInstance() as BaseFragment<*>
                try {
                    fragmentMap[key] = fragment
                } catch (e: java.lang.Exception) {
                    CrashReport.postCatchedException(java.lang.Exception("all drives getFragment error:" + e.message))
                }
            } catch (e:Exception) {
                CrashReport.postCatchedException(java.lang.Exception("all drives getFragment error:" + e.message))
                fragment = null
            }
        }
        return fragment
    }

    /**
     * Shared with DateRangeConfirmListener, which walks these cached children to push a new range.
     */
    val fragmentMap: HashMap<Int, BaseFragment<*>> by lazy {
        HashMap<Int, BaseFragment<*>>(2)
    }


    /**
     * 默认显示未分类
     */
    companion object {
        const val DEFAULT_TAB = 0

        /**
         * A static entry point that only forwards to the instance method.
         */
        fun showDrivesTypeDialog(fragment: AllDrivesFragment) = fragment.showDrivesTypeDialog()
    }

    fun reloadMonthDrives(): Unit {
        // Re-runs the query with the stored range; the observer in initListener receives the
        // result.
        allMonthsViewModel.getDrivesOfAll(startTime, endTime)
    }

    fun updateSummary(bean: AllMonthDrivesBean?) {
        // A null bean leaves the header as it is.
        bean ?: return
        val totalCount = bean.totalCount ?: 0
        // The drive count and the recorded flag are stored only when there is at least one drive,
        // so a later empty month does not overwrite them.
        if (totalCount > 0) {
            StorageRegistry.instance.getStorage("driving")
                .putBoolean("user_is_recorded", true)
            StorageRegistry.instance.getStorage("driving")
                .putInt("user_drives_count", totalCount)
        }
        // Each tab shows its own cost, count and distance; for a tabIndex outside 0–2 the text
        // stays unchanged.
        when (tabIndex) {
            0 -> {
                binding.footerSubText.text = "未分类行程"
                binding.subheaderText.text = "未分类里程"
                binding.subtitleText.text = "未分类费用"
                // Math.rint rounds halves to even, so 2.5 gives ¥2 and 3.5 gives ¥4; a null cost
                // shows ¥0.
                binding.titleText.text = "¥" + Math.rint(bean.unCatCost ?: 0.0).toInt()
                binding.footerText?.text = (bean.unCatCount ?: 0).toString()
                binding.headerText?.text =
                    formatDistance(Math.rint(bean.unCatDistance ?: 0.0).toInt())
            }

            1 -> {
                binding.footerSubText.text = "报销行程"
                binding.subheaderText.text = "报销里程"
                binding.subtitleText.text = "报销费用"
                binding.titleText.text = "¥" + Math.rint(bean.reimCost ?: 0.0).toInt()
                binding.footerText?.text = (bean.reimCount ?: 0).toString()
                binding.headerText?.text =
                    formatDistance(Math.rint(bean.reimDistance ?: 0.0).toInt())
            }

            2 -> {
                binding.footerSubText.text = "不报销行程"
                binding.subheaderText.text = "不报销里程"
                binding.subtitleText.text = "不报销费用"
                binding.titleText.text =
                    "¥" + Math.rint(bean.nonReimCost ?: 0.0).toInt()
                binding.footerText?.text = (bean.nonReimCount ?: 0).toString()
                binding.headerText?.text =
                    formatDistance(Math.rint(bean.nonReimDistance ?: 0.0).toInt())
            }
        }
    }

    /** The header's gift icon: the free-VIP campaign. */
    private fun back() = cn.hutool.core.map.h_2(this, 3).accept(Unit)

    fun showDrivesTypeDialog() {
        // Shrinks the add button to nothing around its centre over 300 ms; a button that is
        // already GONE is not animated.
        if (!(binding.addButton?.visibility == View.GONE)) {
            val hide = ScaleAnimation(
                1.0f,
                0.0f,
                1.0f,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            hide.duration = 300
            hide.setAnimationListener(HideOnEndListener(binding.addButton))
            binding.addButton?.let {
                it.startAnimation(hide)
            }
        }

        DrivesTypeDialog.newInstance({
            // 弹窗回调时，重新显示添加按钮
            if (!(binding.addButton?.visibility == View.VISIBLE) ) {
                val show = ScaleAnimation(
                    0.0f, 1.0f, 0.0f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
                )
                show.duration = 300
                show.setAnimationListener(EnableOnEndListener(binding.addButton))
                binding.addButton?.let {
                    it.startAnimation(show)
                }
                // The button is set to VISIBLE at once so the scale-up animation can be seen.
                binding.addButton?.visibility = View.VISIBLE
            }
        }).showSafely(childFragmentManager, "DrivesTypeDialog")
    }

    fun refreshVisibility() {
        // The back icon is shown only when company_driver is stored as 0; the default of -1 when
        // the key is missing hides it.
        if (StorageRegistry.instance.getStorage("driving")
                .getInt("company_driver", -1) == 0
        ) {
            ViewVisibility.show(binding.backIcon)
        } else {
            ViewVisibility.hide(binding.backIcon)
        }
        refreshStartButton()
        // When the hide_tips key is missing, it counts as false, so the content layout stays
        // visible.
        val hide = StorageRegistry.instance.getStorage("driving")
            .getBoolean("hide_tips", false)
        if (hide) {
            ViewVisibility.hide(binding.contentLayout)
        } else {
            ViewVisibility.show(binding.contentLayout)
        }
    }

    fun refreshStartButton() {
        // Style and label follow `MainManager.isDriving`. Call this after every start or
        // stop so the button matches.
        binding.startJourneyView?.apply {
            if (MainManager.isDriving) {
                binding.icon?.setImageResource(R.mipmap.ic_start_journey_ed)
                binding.label?.setTextColor(Color.parseColor("#FFFFFF"))
                binding.background?.setBackgroundResource(R.drawable.bg_start_journey_ed)
                binding.label?.text = "结束记录"
            } else {
                binding.icon?.setImageResource(R.mipmap.ic_start_journey)
                binding.label?.setTextColor(Color.parseColor("#1579C1"))
                binding.background?.setBackgroundResource(R.drawable.bg_start_journey)
                binding.label?.text = "开始记录"
            }
        }

    }
}
