/*
 * Hosts the main screen: a navigation drawer whose items switch between six cached fragments in
 * one container, under a header that shows the selected month or year and opens filter dialogs.
 * selectTab picks or creates the fragment for a drawer item and sets the header and email menu for
 * it. switchFragment then hides the shown fragment, adds or shows the new one, and keeps
 * currentFragment in step. currentMonth, tabType and lastEmail are shared state read by the header
 * click handlers, the report senders and the options menu. Events on RxNPBusUtils update drawer
 * titles and membership text and start background sync work, while ViewModel LiveData drives the
 * report and update dialogs. The year and month stored in initData are compared in onResume to
 * return to the unclassified tab when the calendar month changes.
 */
package com.daltador.report.nav

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.camera.camera2.internal.g0
import androidx.core.view.GravityCompat
import androidx.core.view.forEach
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import cn.hutool.core.date.DateTime
import cn.hutool.core.date.DateUtil
import cn.jpush.android.api.JPushInterface
import com.jakewharton.rxbinding2.view.RxView
import com.daltador.report.R
import com.daltador.report.manager.AppUpdateManager
import com.daltador.report.nav.base.BaseActivity
import com.daltador.report.nav.base.BaseFragment
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.common.base.utils.addDisposable
import com.daltador.report.databinding.ActivityMainBinding
import com.daltador.report.nav.acts.viewmodel.AppViewModel
import com.daltador.report.nav.acts.viewmodel.HomeViewModel
import com.daltador.report.nav.acts.viewmodel.ReportViewModel
import com.daltador.report.nav.ui.detection.DetectionFragment
import com.daltador.report.nav.ui.dialogs.AppUpdateDialog
import com.daltador.report.nav.ui.dialogs.JourneyReport
import com.daltador.report.nav.ui.dialogs.MessageDialog
import com.daltador.report.nav.ui.dialogs.ReportDialog
import com.daltador.report.nav.ui.drives.DrivesFragment
import com.daltador.report.nav.ui.help.HelpFragment
import com.daltador.report.nav.ui.months.AllMonthsFragment
import com.daltador.report.nav.ui.setting.SettingFragment
import com.daltador.report.nav.ui.unclasssfied.UnClassifiedFragment
import com.daltador.report.pnetwork.bean.Records
import com.daltador.report.net.bean.AllMonthDrivesItemBean
import com.daltador.report.pnetwork.rxbean.DetectionBean
import com.daltador.report.pnetwork.rxbean.PermissionEvent
import com.daltador.report.pay.PaymentActivity
import com.daltador.stepcounter.core.manager.MainManager
import com.daltador.stepcounter.db.DBJourneyHelper
import com.daltador.stepcounter.utils.LogUtils
import app.storage.StorageRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Date
import java.util.concurrent.TimeUnit

class MainActivity : BaseActivity<ActivityMainBinding>() {

    private val mHomeViewModel: HomeViewModel by viewModels()
    val reportViewModel: ReportViewModel by viewModels()
    val appViewModel: AppViewModel by viewModels()

    private var drawerToggle: ActionBarDrawerToggle? = null
    private var currentFragment: BaseFragment<*>? = null
    /**
     * Fragments created by getOrCreateFragment, keyed by a fixed index per drawer item (0 for
     * unclassified through 5 for help), so revisiting a tab reuses the same instance and its
     * state.
     */
    private val fragmentCache = HashMap<Int, BaseFragment<*>>()

    /**
     * Drawer item id of the selected tab; selectTab sets it first, and the header click handler
     * reads it to choose between the month filter and the year filter.
     */
    var tabType = R.id.nav_labels

    override fun getBindingInflater(): (LayoutInflater) -> ActivityMainBinding {
        return ActivityMainBinding::inflate
    }

    override fun removeSavedInstanceState() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Keeps the screen on while this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
        // A non-null bundle means the system is recreating the activity; instead of restoring, it
        // starts a fresh MainActivity with NEW_TASK and CLEAR_TASK, which clears the existing
        // task's activities before the new one starts.
        if (savedInstanceState != null) {
            LogUtils.d("onCreate")
            val intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onPostCreate(savedInstanceState, persistentState)
        // Matches the drawer icon to the drawer's current open or closed state; the toggle stays
        // null until initView assigns it.
        drawerToggle?.syncState()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        drawerToggle?.onConfigurationChanged(newConfig)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LogUtils.d("onNewIntent")
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back sends the whole task to the background instead of finishing, so this activity and
        // its fragments stay alive; returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Membership can change while the activity is paused, for example after PaymentActivity
        // returns, so the member texts are refreshed here; non-members keep whatever the last
        // month summary showed.
        if (MainManager.isMemberLevelOne()) {
            binding.vipButton?.text = "付费用户"
            binding.regularTextView?.text = "无记录次数限制"
        }
        // Hutool's DateUtil.month is zero-based, so in March it returns 2 and this gives 3.
        val currentMonth = DateUtil.month(Date()) + 1
        val currentYear = DateUtil.thisYear()
        // The stored values come from initData or an earlier pass here. If either the year or the
        // month differs, as when the screen is resumed in a new month, it jumps back to the
        // unclassified tab for the current month. A missing value reads as 0, which never matches
        // a real year or month.
        if (currentYear != StorageRegistry.getStorage("driving").getInt("CURRENT_YEAR", 0)
            || currentMonth != StorageRegistry.getStorage("driving").getInt("current_month", 0)
        ) {
            selectTab(R.id.nav_labels, false)
            binding.navigationView?.setCheckedItem(R.id.nav_labels)
            // The stored year and month are refreshed only once the unclassified fragment is
            // actually shown, so a failed switch leaves them stale and the check runs again on the
            // next resume.
            if (currentFragment is UnClassifiedFragment) {
                StorageRegistry.getStorage("driving").putInt("CURRENT_YEAR", currentYear)
                StorageRegistry.getStorage("driving").putInt("current_month", currentMonth)
                this.currentMonth = currentMonth
                binding.textView?.text = "${currentMonth}月"
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        emailMenuItem = menu.findItem(R.id.action_email)
        // The email action is shown only on the unclassified tab; selectTab changes this
        // visibility whenever the tab changes.
        emailMenuItem?.isVisible = currentFragment is UnClassifiedFragment
        val subMenu = emailMenuItem!!.subMenu
        // Sub-item ids 1 and 2 are what the click listener below switches on; updateEmailMenuTitle
        // later rewrites item 2's title when the month changes.
        subMenu?.add(0, 1, 0, "Email 本年迄今报告")
        subMenu?.add(0, 2, 0, "Email ${currentMonth}月报告")
        subMenu?.forEach { item ->
            item.setOnMenuItemClickListener {
                when (it.itemId) {
                    1 -> {
                        //Email 本年迄今报告
                        JourneyReport.show(supportFragmentManager) { type, email ->
                            lastEmail = email
                            sendYearReport(type, email)
                        }
                    }
                    2 -> {
                        //Email 月报告
                        JourneyReport.show(supportFragmentManager) { type, email ->
                            lastEmail = email
                            sendMonthReport(type, email)
                        }
                    }
                }
                // Returning false leaves the click unconsumed, so normal menu handling still runs
                // after the dialog opens.
                false
            }
        }
        return true
    }

    private var emailMenuItem: MenuItem? = null

    override fun clearFocus() {
        super.clearFocus()
        if (currentFragment is UnClassifiedFragment) {
        }
    }

    /**
     * onCreateOptionsMenu must have run first, because emailMenuItem is dereferenced with !!; this
     * keeps sub-item 2's title in step with currentMonth.
     */
    fun updateEmailMenuTitle() {
        emailMenuItem!!.subMenu?.findItem(2)?.title = "Email ${currentMonth}月报告"
    }

    private fun sendYearReport(type: Int, email: String) {
        // Only level-one members can send. Others get a prompt whose confirm button opens
        // PaymentActivity. The email is saved through updateUserEmail, and the progress dialog
        // stays up until the reportBeanEvent observer dismisses it.
        if (MainManager.isMemberLevelOne()) {
            appViewModel.updateUserEmail(email)
            showPD("正在发送中...")
            // The year-to-date request passes -1 for both year and month. The month report passes
            // the displayed year and currentMonth.
            reportViewModel.sendReport(-1, -1, type, email)
        } else {
            MessageDialog.show(
                supportFragmentManager,
                title = "温馨提示",
                context = "导出报告功能仅限会员用户。立即开通会员，享受更多特权！",
                yesCallback = {
                    payVip()
                }
            )
        }
    }

    private fun sendMonthReport(type: Int, email: String) {
        if (MainManager.isMemberLevelOne()) {
            appViewModel.updateUserEmail(email)
            showPD("正在发送中...")
            // The year comes from the unclassified fragment when that fragment is shown, so a year
            // picked in a filter is used; on any other tab it falls back to the current year,
            // together with currentMonth.
            reportViewModel.sendReport((currentFragment as? UnClassifiedFragment)?.year ?: DateUtil.thisYear(), currentMonth, type, email)
        } else {
            MessageDialog.show(
                supportFragmentManager,
                title = "温馨提示",
                context = "导出报告功能仅限会员用户。立即开通会员，享受更多特权！",
                yesCallback = {
                    payVip()
                }
            )
        }
    }

    /**
     * Opens the membership purchase.
     */
    private fun payVip() {
        startActivity(Intent(this, PaymentActivity::class.java))
    }

    private fun showVipStatus(freeCount: Int) {
        // freeCount is the number of remaining free trips worked out by the month summary
        // subscriber; members see the unlimited text instead and the count is ignored.
        if (MainManager.isMemberLevelOne()) {
            binding.vipButton?.text = "付费用户"
            binding.regularTextView?.text = "无记录次数限制"
        } else {
            binding.vipButton?.text = "升级为付费用户"
            binding.regularTextView?.text = "当前为免费用户，本月还剩${freeCount}个免费行程记录"
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The toolbar becomes the action bar and its home button shows the toggle's icon. The
        // built-in title is hidden, and the header's textView shows the month or section name
        // instead.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        drawerToggle = ActionBarDrawerToggle(
            this, binding.contentDrawer, binding.toolbar, R.string.nav_open, R.string.nav_close
        )

        // Registering the toggle as a drawer listener lets it animate its icon as the drawer
        // slides; syncState then sets the icon for the drawer's initial state.
        binding.contentDrawer.addDrawerListener(drawerToggle!!)

        drawerToggle!!.syncState()
    }

    @SuppressLint("CheckResult")
    override fun initListener() {


        binding.navigationView?.setNavigationItemSelectedListener { item ->
            selectTab(item.itemId, true)
            binding.contentDrawer.closeDrawer(GravityCompat.START)
            true
        }

        // throttleFirst lets the first click in each one-second window through and drops the rest,
        // so a double tap opens one dialog. On the drives tab the header opens the month filter.
        // On the all-months tab it opens the year filter, seeded with the shown year or, if that
        // does not parse, the current one. Other tabs ignore it.
        RxView.clicks(binding.textView).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            when (tabType) {
                R.id.nav_home -> {
                    MonthJourneyFilterFragment.show(
                        selectMonth = currentMonth,
                        parentContainer = "MAIN_ACTIVITY",
                        parentFragmentManager = supportFragmentManager
                    )
                }
                R.id.nav_allmonths -> {
                    YearFilterFragment.show(
                        binding.blackTextView?.text.toString().toIntOrNull() ?: DateUtil.thisYear(),
                        parentContainer = "MAIN_ACTIVITY",
                        parentFragmentManager = supportFragmentManager
                    )
                }
            }
        }
        // On the all-months tab the year label opens the same year filter; selectTab hides the
        // label on every other tab.
        RxView.clicks(binding.blackTextView).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            if (tabType == R.id.nav_allmonths) {
                YearFilterFragment.show(
                    binding.blackTextView?.text.toString().toIntOrNull() ?: DateUtil.thisYear(),
                    parentContainer = "MAIN_ACTIVITY",
                    parentFragmentManager = supportFragmentManager
                )
            }
        }

        RxView.clicks(binding.vipButton).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            // A tap by a member does nothing; anyone else goes to the payment screen.
            if (!MainManager.isMemberLevelOne()) {
                payVip()
            }
        }

        // Month summaries update the unclassified item's count in its title and the free-trip
        // text. A null bean or an otherCount of 0 drops the number from the title. With the
        // default limit of 40, a totalCount of 35 leaves 5 free trips, and 40 or more leaves 0.
        RxNPBusUtils.bus.ofType(AllMonthDrivesItemBean::class.java)
            .subscribe({
                val otherCount = it?.otherCount ?: 0
                val totalCount = it?.totalCount ?: 0
                if (otherCount > 0) {
                    binding.navigationView?.menu?.findItem(R.id.nav_labels)?.let { tabLabels ->
                        tabLabels.title = "未分类行程($otherCount)"
                    }
                } else {
                    binding.navigationView?.menu?.findItem(R.id.nav_labels)?.let { tabLabels ->
                        tabLabels.title = "未分类行程"
                    }
                }
                //计算剩余次数
                val userLimitCount = StorageRegistry.getStorage("driving").getInt("userLimitCount", 40)
                val freeCount = if (totalCount < userLimitCount) {
                    userLimitCount - totalCount
                } else {
                    0
                }
                showVipStatus(freeCount)
            }, MonthDrivesErrorHandler)
            .addDisposable(this)
        // The detection switch state is stored under detection_status and shown in the detection
        // item's title as on or off.
        RxNPBusUtils.bus.ofType(DetectionBean::class.java)
            .subscribe({
                StorageRegistry.getStorage("key_driving").putBoolean(
                    "detection_status", it?.isChecked ?: true
                )
                val isChecked = it?.isChecked ?: false
                if (isChecked) {
                    binding.navigationView?.menu?.findItem(R.id.nav_help)?.let { tabD ->
                        tabD.title = "行程检测(开)"
                    }
                } else {
                    binding.navigationView?.menu?.findItem(R.id.nav_help)?.let { tabD ->
                        tabD.title = "行程检测(关)"
                    }
                }

            }, DetectionErrorHandler)
            .addDisposable(this)
        // Every string event reaches both this subscriber and the one below. This one handles
        // LOGOUT and VIP, the other handles BACKGROUND_TO_FRONT, and any other string falls
        // through both.
        RxNPBusUtils.bus.ofType(String::class.java)
            .subscribe({
                when (it) {
                    "LOGOUT" -> {
                        //退出登录
                        finish()
                    }
                    "VIP" -> {
                        // VIP only switches the texts to the member state; non-member texts are
                        // left to the next month summary.
                        if (MainManager.isMemberLevelOne()) {
                            binding.vipButton?.text = "付费用户"
                            binding.regularTextView?.text = "无记录次数限制"
                        }
                    }
                }
            }, StringEventErrorHandler)
            .addDisposable(this)
        RxNPBusUtils.bus.ofType(String::class.java)
            .subscribe({
                // On each BACKGROUND_TO_FRONT event, it passes the push registration id to
                // requestJpush, requests the update check and user info collection, uploads cached
                // journeys and the address, and after 20 seconds asks the driving manager, if one
                // exists, to recheck detection.
                if (it == "BACKGROUND_TO_FRONT") {
                    //上传推送ID
                    val jpushId = JPushInterface.getRegistrationID(this@MainActivity)
                    LogUtils.i("mi_driving", "registrationID:$jpushId,jpushId:${
                        StorageRegistry.getStorage("driving").getString("user_jpush_id") ?: ""
                    }")
                    mHomeViewModel.requestJpush(jpushId)
                    // 检测升级
                    appViewModel.requestUpdate()

                    //收集用户信息
                    appViewModel.collectionUserInfo()

                    uploadCacheJourney()
                    uploadAddress()

                    //定位失败检测
                    MainManager.drivingManager?.let { manager ->
                        handlers.AppHandlers.handler.postDelayed({ manager.checkDetectionStatus(true) }, 20000L)
                    }
                }
            }, BackgroundEventErrorHandler)
            .addDisposable(this)
        // For a location permission event, it waits 60 seconds, and launchWhenResumed then holds
        // the block until the activity is resumed. The speed dialog appears only on API 31 or
        // later and only while the activity is neither finishing nor destroyed; its callback does
        // nothing.
        RxNPBusUtils.bus.ofType(PermissionEvent::class.java)
            .subscribe({
                when (it?.type) {
                    "P_LOCATION" -> {
                        binding.rootDrawer.postDelayed({
                            lifecycleScope.launchWhenResumed {
                                if (Build.VERSION.SDK_INT >= 31 && !isFinishing && !isDestroyed) {
                                    SpeedDialogFragment { _, _ ->
                                    }.show(
                                        supportFragmentManager,
                                        SpeedDialogFragment::class.java.simpleName
                                    )
                                }
                            }
                        }, 60_000)
                    }
                }
            }, PermissionEventErrorHandler)
            .addDisposable(this)

        // When workHourStatus turns true the user info is fetched again; false is ignored.
        appViewModel.workHourStatus.observe(this, Observer {
            if (it) {
                //查询用户信息刷新
                appViewModel.getUserInfo()
            }
        })
        // Fires after sendReport. The one-second delay keeps the progress dialog up before it is
        // dismissed; a non-null result then opens ReportDialog with the reported month and year
        // and the last email entered.
        reportViewModel.reportBeanEvent.observe(this, Observer {
            lifecycleScope.launch {
                delay(1000)
                dismissPD()
                it?.apply {
                    ReportDialog.show(supportFragmentManager, it.month, it.year, lastEmail)
                }
            }
        })
        // Any exception raised while checking the version or showing the dialog is swallowed. An
        // isUpdate of exactly 1 is passed to the dialog as true; any other value, null included,
        // is passed as false.
        appViewModel.updateResult.observe(this, Observer {
            try {
                it?.apply {
                    appVersion?.apply {
                        // Compared part by part with this screen's 1.1.0.8, so "1.1.0.9" and
                        // "1.2.0" show the dialog.
                        if (AppUpdateManager.isNewerVersion(this, "1.1.0.8")) {
                            AppUpdateDialog.show(
                                supportFragmentManager,
                                description ?: "",
                                isUpdate == 1
                            )
                        }
                    }
                }
            } catch (_: Exception) {

            }
        })
    }

    //上传缓存行程
    private fun uploadCacheJourney() {
        // Skips when an upload is already running or lastUploadTimeMs is no more than 60 seconds
        // old; for example, with the last upload 30 seconds ago nothing happens, and at exactly 60
        // seconds it still skips because the check is strictly greater.
        if (!MainManager.uploading && DateTime.now().time - MainManager.lastUploadTimeMs > 60 * 1000) {
            // The database read runs on the IO dispatcher within the activity's lifecycle scope,
            // and syncData runs only when the user has cached journeys.
            lifecycleScope.launch(Dispatchers.IO) {
                val list = DBJourneyHelper.getJourneys(MainManager.getUserId())
                if (list.isNotEmpty()) {
                    DBJourneyHelper.syncData(MainManager.getUserId())
                }
            }
        }
    }

    //后台上传常在地点
    private fun uploadAddress() {
        // A missing location yields 0.0 coordinates and empty strings, which the check below
        // rejects.
        val location = MainManager.lastLocation
        val lat = location?.latitude ?: 0.0
        val lng = location?.longitude ?: 0.0
        val province = location?.province ?: ""
        val city = location?.city ?: ""
        val poiName = location?.poiName ?: ""
        val address = g0.b(province, city, poiName)
        // The coordinates are joined with an underscore; for example, 31.23 and 121.47 give
        // "31.23_121.47".
        val latlng = "${lat}_${lng}"
        // The location counts only when all three names are non-empty and neither coordinate is
        // exactly 0.0.
        if (!province.isNullOrEmpty() && !city.isNullOrEmpty() && !poiName.isNullOrEmpty() && lat != 0.0 && lng != 0.0) {
            val name =
                StorageRegistry.getStorage("key_driving").getString("register_address") ?: ""
            // Both register_address and register_point must still be empty. They are stored before
            // uploadAddress is called, so later calls find them set and stop, and the upload
            // happens once.
            if (TextUtils.isEmpty(name)) {
                val registerPoint =
                    StorageRegistry.getStorage("key_driving").getString("register_point") ?: ""
                if (TextUtils.isEmpty(registerPoint)) {
                    //只有注册地址为空时才写入数据
                    StorageRegistry.getStorage("key_driving").putString("register_address", address)
                    StorageRegistry.getStorage("key_driving").putString("register_point", latlng)
                    appViewModel.uploadAddress(address, latlng)
                }
            }
        }
    }

    override fun initData() {
        // This month and year seed the header, currentMonth and the stored values that onResume
        // compares against.
        currentMonth = DateUtil.month(Date()) + 1
        binding.textView?.text = "${DateUtil.month(Date()) + 1}月"
        // With isClick false, selectTab leaves the fragment's own month and year alone and skips
        // updateEmailMenuTitle.
        selectTab(R.id.nav_labels, false)
        binding.navigationView?.setCheckedItem(R.id.nav_labels)
        val currentMonth = DateUtil.month(Date()) + 1
        StorageRegistry.getStorage("driving")
            .putInt("current_month", currentMonth)
        val currentYear = DateUtil.thisYear()
        StorageRegistry.getStorage("driving")
            .putInt("CURRENT_YEAR", currentYear)
    }

    /**
     * The month number shown in the header: 1 to 12 from the calendar, or whatever a filter
     * supplies, which is 0 when the filter's month is null. It is used for the month report and
     * the email menu title.
     */
    var currentMonth = 0

    override fun onDestroy() {
        super.onDestroy()
        RxNPBusUtils.unregister(this)
    }

    /**
     * The email from the last JourneyReport confirmation; ReportDialog shows it after a report is
     * sent.
     */
    var lastEmail = ""
    /**
     * Sets only the year label; the year filter reads the label back the next time the header or
     * label is tapped.
     */
    fun showYear(year: Int) {
        binding.blackTextView?.text = "$year"
    }

    fun selectTab(tab: Int, isClick: Boolean) {
        // tabType is set before the branches run, so an unknown id, which yields null and no
        // switch, still changes it.
        tabType = tab
        LogUtils.d("tabType:$tab,isClick:$isClick")
        val newFragment: BaseFragment<*>? = when (tab) {
            // Each branch sets the header for its tab (month text with the image, the year label,
            // or a fixed section title) and the email action's visibility, then returns the cached
            // or new fragment for its fixed index.
            R.id.nav_labels -> {
                binding.imageView?.visibility = View.VISIBLE
                emailMenuItem?.isVisible = true
                binding.blackTextView?.visibility = View.GONE
                currentMonth = DateUtil.month(Date()) + 1
                binding.textView?.text = "${DateUtil.month(Date()) + 1}月"
                //标签行程类
                val fragment = getOrCreateFragment(0, UnClassifiedFragment::class.java)

                val targetFragment: UnClassifiedFragment? = if (fragment is UnClassifiedFragment) {
                    fragment
                } else {
                    null
                }

                targetFragment?.apply {
                    //刷新一次
                    if (isClick) {
                        val currentMonth = DateUtil.month(Date()) + 1
                        val currentYear = DateUtil.thisYear()
                        if (this@apply.month != currentMonth) {
                            this@apply.month = currentMonth
                            this@apply.year = currentYear
                            RxNPBusUtils.post("RESET_UNCLASSIFIED_DATA")
                        } else {
                            this@apply.month = currentMonth
                            this@apply.year = currentYear
                        }
                        updateEmailMenuTitle()
                    }
                }
                fragment
            }

            // Same as the unclassified branch, except that the email action is hidden and a month
            // change posts RESET_DRIVES_DATA.
            R.id.nav_home -> {
                binding.imageView?.visibility = View.VISIBLE
                binding.blackTextView?.visibility = View.GONE
                emailMenuItem?.isVisible = false
                currentMonth = DateUtil.month(Date()) + 1
                binding.textView?.text = "${DateUtil.month(Date()) + 1}月"
                val fragment = getOrCreateFragment(1, DrivesFragment::class.java)
                val targetFragment: DrivesFragment? = if (fragment is DrivesFragment) {
                    fragment
                } else {
                    null
                }
                targetFragment?.apply {
                    if (isClick) {
                        val currentMonth = DateUtil.month(Date()) + 1
                        val currentYear = DateUtil.thisYear()
                        if (this@apply.month != currentMonth) {
                            this@apply.month = currentMonth
                            this@apply.year = currentYear
                            RxNPBusUtils.post("RESET_DRIVES_DATA")
                        } else {
                            this@apply.month = currentMonth
                            this@apply.year = currentYear
                        }
                        updateEmailMenuTitle()
                    }
                }
                fragment
            }

            R.id.nav_allmonths -> {
                //全部行程统计
                binding.imageView?.visibility = View.GONE
                binding.blackTextView?.visibility = View.VISIBLE
                emailMenuItem?.isVisible = false
                // The year label resets to the current year each time this tab is selected, so a
                // previously chosen year is replaced.
                binding.blackTextView?.text = DateUtil.year(Date()).toString()
                binding.textView?.text = resources.getString(R.string.menu_all_months_travel)
                getOrCreateFragment(2, AllMonthsFragment::class.java)
            }

            R.id.nav_gallery -> {
                //设置
                binding.imageView?.visibility = View.GONE
                emailMenuItem?.isVisible = false
                binding.blackTextView?.visibility = View.GONE
                binding.textView?.text = resources.getString(R.string.menu_setting)
                getOrCreateFragment(3, SettingFragment::class.java)
            }

            R.id.nav_help -> {
                //行程检测
                binding.imageView?.visibility = View.GONE
                emailMenuItem?.isVisible = false
                binding.blackTextView?.visibility = View.GONE
                binding.textView?.text = resources.getString(R.string.menu_detection)
                getOrCreateFragment(4, DetectionFragment::class.java)
            }

            R.id.nav_slideshow -> {
                //帮助
                binding.imageView?.visibility = View.GONE
                emailMenuItem?.isVisible = false
                binding.blackTextView?.visibility = View.GONE
                binding.textView?.text = resources.getString(R.string.menu_help)
                getOrCreateFragment(5, HelpFragment::class.java)
            }

            else -> null
        }

        // Closing the drawer here covers calls from filterMonth, viewMonth, onResume and initData
        // as well as drawer taps.
        binding.contentDrawer.closeDrawer(GravityCompat.START)

        switchFragment(fragment = newFragment)
    }

    private fun switchFragment(fragment: BaseFragment<*>?) {
        // A null fragment, from an unknown id or a failed creation, leaves the current screen
        // unchanged.
        if (fragment == null) return

        val tag = fragment.tagName
        // Reselecting the shown fragment, or switching after the activity is destroyed, does
        // nothing.
        if (fragment === currentFragment || this@MainActivity.isDestroyed) {
            return
        }

        try {
            val mFragmentManager: FragmentManager = supportFragmentManager
            val mTransaction: FragmentTransaction = mFragmentManager.beginTransaction()
            fragment.apply {
                // A fragment not yet in the manager is added to the container, hiding the current
                // one if there is one; executePendingTransactions first flushes any queued
                // transactions. Otherwise the fragment was added before, so the current one is
                // hidden and this one is shown again.
                if (!isAdded && mFragmentManager.findFragmentByTag(tag) == null) {
                    mFragmentManager.executePendingTransactions()
                    if (currentFragment == null) {
                        mTransaction.add(R.id.container, fragment, tag)
                    } else {
                        mTransaction.hide(currentFragment!!).add(R.id.container, fragment, tag)
                    }

                } else {
                    mTransaction.hide(currentFragment!!).show(fragment)
                }
                // commitAllowingStateLoss lets the switch commit even after the state has been
                // saved, where commit would throw; such a change may not survive a restore.
                mTransaction.commitAllowingStateLoss()
                LogUtils.d("switchFragment,show:${fragment.tag},hide:${currentFragment?.tag}")
                // currentFragment changes only after the commit call returns, so an exception
                // leaves it pointing at the old fragment.
                currentFragment = fragment
            }
        } catch (e: Exception) {
            LogUtils.e("nav_log_", "switchFragment")
            e.printStackTrace()
        }
    }

    /**
     * Returns the cached fragment when its class name matches; otherwise it creates one by
     * reflection, which needs a public no-argument constructor, and caches it under the id. Any
     * failure during creation returns null, which switchFragment ignores.
     */
    private fun getOrCreateFragment(id: Int, fragmentClass: Class<*>): BaseFragment<*>? {
        val cachedFragment = fragmentCache[id]
        if (cachedFragment != null && cachedFragment::class.java.name == fragmentClass.name) {
            return cachedFragment
        }
        return try {
            @Suppress("UNCHECKED_CAST")
            val newFragment = fragmentClass.newInstance() as BaseFragment<*>
            try {
                fragmentCache[id] = newFragment
            } catch (_: Exception) {}
            newFragment
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Takes a filter result: it selects the tab without the click reset, then applies the chosen
     * month and year to the fragment now shown. A null month or year becomes 0, so the header
     * would read "0月".
     */
    fun filterMonth(menuId: Int, beanFilter: AllMonthDrivesItemBean) {
        selectTab(menuId, false)
        binding.navigationView?.setCheckedItem(menuId)
        val currentFragment = currentFragment
        // Only the two month-based fragments take a filter; on other tabs only the tab switch and
        // the menu title update happen.
        if (currentFragment is UnClassifiedFragment) {
            //标签类
            currentFragment.binding.progressBar?.visibility = View.VISIBLE
            currentFragment.month = beanFilter.month ?: 0
            currentFragment.year = beanFilter.year ?: 0
            currentFragment.unclassifiedViewModel.queryJourney(
                currentFragment.month,
                currentFragment.year
            )
            currentMonth = beanFilter.month ?: 0
            binding.textView?.text = "${beanFilter.month ?: 0}月"
        } else if (currentFragment is DrivesFragment) {
            currentFragment.requestFilter(beanFilter.year ?: 0, beanFilter.month ?: 0)
            currentMonth = beanFilter.month ?: 0
            binding.textView?.text = "${beanFilter.month ?: 0}月"
        }
        updateEmailMenuTitle()
    }

    /**
     * Works like filterMonth for a Records entry, but only the drives fragment is filtered and the
     * email menu title is left unchanged.
     */
    fun viewMonth(menuId: Int, recordsFilter: Records) {
        selectTab(menuId, false)
        binding.navigationView?.setCheckedItem(menuId)
        val currentFragment = currentFragment
        if (currentFragment is DrivesFragment) {
            currentFragment.requestFilter(recordsFilter.year, recordsFilter.month)
            currentMonth = recordsFilter.month
            binding.textView?.text = "${recordsFilter.month}月"
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
