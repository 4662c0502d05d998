/*
 * Hosts the app's three bottom-navigation tabs and coordinates the work done at startup and on
 * return to the foreground. initData selects the default tab, starts the view-model loads and
 * wires observers. Those observers turn results into queued dialogs, a one-shot AMap location
 * request and a refresh of the journey-count badge. initListeners connects the navigation view, a
 * shared Cactus callback list and the app-wide Rx bus, whose "BACKGROUND_TO_FRONT" event repeats
 * most of the startup loads. Tabs are cached fragments that are hidden and shown in one container,
 * and onDestroy releases the bus subscription, the callback list and the location client.
 */
package com.daltador.report.newui

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent

import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope

import cn.jpush.android.api.JPushInterface

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.gyf.cactus.Cactus
import com.gyf.cactus.entity.Constant
import com.daltador.report.MileageApp
import com.daltador.report.R
import com.daltador.report.common.base.BaseActivity
import com.daltador.report.common.base.BaseFragment
import com.daltador.stepcounter.utils.GsonUtils
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.common.base.utils.addDisposable
import com.daltador.report.databinding.ActivityHomeBinding
import com.daltador.report.dialogs.AppNoticeDialog
import com.daltador.report.dialogs.AppUpdateDialog
import com.daltador.report.dialogs.InviteDialog
import com.daltador.report.manager.AppUpdateManager
import com.daltador.report.newui.activities.FullWebViewActivity
import com.daltador.report.newui.fragments.AllDrivesFragment
import com.daltador.report.newui.fragments.MineFragment
import com.daltador.report.newui.fragments.ReportFragments
import com.daltador.report.newui.viewmodel.AppViewModel
import com.daltador.report.newui.viewmodel.HomeViewModel
import com.daltador.report.newui.viewmodel.JourneyPurposeViewModel
import com.daltador.report.newui.viewmodel.MsgViewModel
import com.daltador.report.newui.widget.BottomNavigationView
import com.daltador.report.pnetwork.bean.PushBean
import com.daltador.report.pnetwork.bean.UpdateBean
import com.daltador.report.pnetwork.rxbean.RxCommon
import com.daltador.report.utils.DialogManager
import com.daltador.stepcounter.core.manager.MainManager
import com.daltador.stepcounter.db.DBJourneyHelper
import com.daltador.stepcounter.utils.DateTimeUtils
import com.tencent.bugly.crashreport.CrashReport

import visibility.hide
import visibility.show
import io.reactivex.rxjava3.functions.Consumer as RxConsumer
import handlers.AppHandlers
import permission.PermissionRequest
import app.storage.StorageRegistry
import tasks.DelayedDrivingTask

import java.io.File
import java.lang.ref.WeakReference

import kotlinx.coroutines.launch

class HomeActivity : BaseActivity<ActivityHomeBinding>(ActivityHomeBinding::inflate) {

    /**
     * Tab fragments keyed by menu index and filled lazily by getFragment, so switching back to a
     * tab reuses the same instance and its state.
     */
    val fragmentMap by lazy {
        HashMap<Int, BaseFragment<*>>(1)
    }
    /**
     * Changed only when setMenuItem resolves a fragment for the key, so an unknown key leaves it
     * as it was.
     */
    private var selectedMenuIndex = defaultTab
    private val msgViewModel: MsgViewModel by viewModels()
    private val homeViewModel: HomeViewModel by viewModels()
    val appViewModel: AppViewModel by viewModels()
    private val journeyPurposeViewModel: JourneyPurposeViewModel by viewModels()
    /**
     * The fragment now visible in homeContainer; setMenuItem hides it before adding or showing the
     * next one.
     */
    private var currentFragment: BaseFragment<*>? = null

    /** Client for a single location request. */
    private var locationClient: AMapLocationClient? = null
    /**
     * Kept so onDestroy can unregister the same listener instance it registered.
     */
    private var locationListener: WeakLocationListener? = null
    /**
     * Last fix written by WeakLocationListener; it may be null when the callback delivers null.
     */
    private var mLocation: AMapLocation? = null

    /**
     * Holds the activity through a WeakReference, so a pending location callback doesn't keep a
     * finished activity reachable; once it has been collected, callbacks return without effect.
     */
    class WeakLocationListener(activity: HomeActivity) : AMapLocationListener {
        private val activityRef: WeakReference<HomeActivity> = WeakReference(activity)

        override fun onLocationChanged(location: AMapLocation?) {
            val activity = activityRef.get() ?: return
            location?.toStr()
            activity.mLocation = location
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData() {
        // Shows a tab before the network loads start, so the container has content while they run.
        setMenuItem(selectedMenuIndex)
        appViewModel.fetchCoreMotion()
        appViewModel.fetchApiKey()
        homeViewModel.fetchHomeData()
        msgViewModel.loadInviteMessage()
        msgViewModel.loadAnnouncementList()
        val jPushId = JPushInterface.getRegistrationID(this)
        homeViewModel.uploadJPushId(jPushId)
        refreshCactusData()
        // Each finished request triggers a fresh database count for the badge.
        appViewModel.requestFinished.observe(this) { updatePointStatus() }
        // Passes every element of the home data list, in order, to refreshCompanyJourney; a null
        // list does nothing.
        homeViewModel.homeDataLiveData.observe(this) {
            it?.forEachIndexed { index, _ ->
                msgViewModel.refreshCompanyJourney(it[index])
            }
        }
        // The location client is created only when this event fires, and each emission builds a
        // new client in initLocation.
        appViewModel.stringEventFirst.observe(this) { initLocation() }
        // Only the first record is considered. It shows a dialog when it is unread (isRead == 0)
        // and its id differs from the stored "announcement_id", which is -1 when none was saved.
        // Example: stored 5 and first id 7 unread, so the dialog is queued; stored 7, so it is
        // skipped. This code only reads the key; it never writes it.
        msgViewModel.announcementListLiveData.observe(this) { response ->
            if (!response?.records.isNullOrEmpty()) {
                val firstAnnouncement = response?.records?.firstOrNull()
                if (firstAnnouncement != null && firstAnnouncement.isRead == 0) {
                    val announcementId = firstAnnouncement.id
                    val lastId = StorageRegistry.getStorage("driving")
                        .getInt("announcement_id", -1)
                    if (announcementId != lastId) {
                        // A null id is passed to the dialog as 0, but the check above compared
                        // null with an Int, which never matches.
                        val dialog = AppNoticeDialog.newInstance(
                            announcementId ?: 0,
                            firstAnnouncement.content.orEmpty()
                        )
                        // Queued with priority 100, compared with 2 for the invite and update
                        // dialogs; the ordering itself belongs to DialogManager.
                        DialogManager.getInstance().enqueue(dialog,priority = 100,fragmentManager = supportFragmentManager, tag = "AppNoticeDialog")
                    }
                }
            }
        }


    }

    override fun initListeners() {
        mViewBinding.bottomNavigation.setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener{
            override fun onItemSelected(item: Int) {
                setMenuItem(item)
            }
        })
        // Adds a callback to a static list owned by Cactus. Each event is posted to the UI thread
        // as a HomeEventRunnable. onDestroy clears the whole list.
        Constant.EVENT_CALLBACKS.add {
            this@HomeActivity.runOnUiThread(
                HomeEventRunnable(
                    it,
                    this@HomeActivity
                )
            )
        }
        // Errors go to IgnoreErrorConsumer, so they are swallowed instead of surfacing as
        // unhandled Rx errors; addDisposable ties the subscription to this activity.
        RxNPBusUtils.busSubject.ofType(RxCommon::class.java).subscribe(RxConsumer {
            if (it?.id == "BACKGROUND_TO_FRONT") {
                val notificationMgr = NotificationManagerCompat.from(MileageApp.app)
                // The keep-alive service is restarted only when notifications are enabled and the
                // stored "keep_alive" flag is false.
                if (notificationMgr.areNotificationsEnabled() && !StorageRegistry.getStorage("key_driving").getBoolean("keep_alive", false)) {
                    MileageApp.app.startKeepLive()
                }
                msgViewModel.loadInviteMessage()
                val jPushId = JPushInterface.getRegistrationID(this)
                StorageRegistry.getStorage("driving").getString("user_jpush_id", "")
                homeViewModel.uploadJPushId(jPushId)
                appViewModel.requestUpdate(isAuto = false)
                appViewModel.collectUserInfoIfUpgraded()
                appViewModel.fetchCoreMotion()
                appViewModel.fetchApiKey()
                msgViewModel.loadAnnouncementList()
                if (MainManager.drivingManager != null) {
                    // Posts DelayedDrivingTask after 1000 * 20 = 20,000 ms, and only when a
                    // driving manager exists.
                    AppHandlers.handler.postDelayed(DelayedDrivingTask, 1000 * 20)
                }
                journeyPurposeViewModel.loadJourneyPurposes()
                refreshCactusData()
                syncJourneyIfStale()
            } else if (it?.id == "UPDATE_REDPOINT") {
                updatePointStatus()
            }
        }, IgnoreErrorConsumer()).addDisposable(this)
        msgViewModel.inviteLiveData.observe(this) {
            if (it != null) {
                DialogManager.getInstance().enqueue(
                    InviteDialog.newInstance(it) { type ->
                        if (type == 200) {
                            msgViewModel.joinCompany()
                        } else {
                            msgViewModel.refuseCompany()
                        }
                    },
                    priority = 2,
                    fragmentManager = supportFragmentManager,
                    tag = "InviteDialog"
                )
            }
        }
        msgViewModel.joinCompanyLiveData.observe(this) {
            if (it == true) {
                // Broadcasts "7" on the Rx bus only after a successful join (true); false or null
                // posts nothing.
                RxNPBusUtils.post("7")
            }
        }
        appViewModel.updateInfo
            .observe(this) { info ->
                handleUpdateInfo(info)
            }

    }

    /**
     * Does nothing unless the stored HAS_NEW_APP_VERSION flag is set and info is non-null. The
     * first block downloads the APK in the background when Wi-Fi auto-download is enabled, Wi-Fi
     * is connected and the user isn't driving. The second block, independent of the first, queues
     * a dialog right away without a path when not driving and not reminded today.
     */
    private fun handleUpdateInfo(info: UpdateBean?) {
        if (StorageRegistry.getStorage("driving").getBoolean("HAS_NEW_APP_VERSION", false) && info != null) {
            if (StorageRegistry.getStorage("driving").getBoolean("WIFI_AUTO_DOWNLOAD_UPDATE", false) && StorageRegistry.getStorage("driving").getBoolean(
                    "HAS_NEW_APP_VERSION", false)  && MainManager.isWifiConnected() && !MainManager.isDriving) {
                if (!info.apkUrl.isNullOrEmpty()) {
                    val version = info.appVersion
                    val cachedPath = StorageRegistry.getStorage("driving").getString("APP_UPDATE_APK_PATH", "")
                        .orEmpty()
                    val cachedVersion = StorageRegistry.getStorage("driving").getString("APP_UPDATE_APK_VERSION", "")
                        .orEmpty()
                    // Skips the download only if the cached path is non-empty, names an existing
                    // file and was saved for the same version. Example: cached version "2.1" with
                    // the file present and info.appVersion "2.1" gives no download.
                    val alreadyDownloaded = !cachedPath.isNullOrEmpty() && cachedVersion == version && File(cachedPath).exists()
                    if (!alreadyDownloaded) {
                        AppUpdateManager.downloadApk(
                            this,
                            info.apkUrl,
                            version,
                            onSuccess = { apk ->
                                if (!isDestroyed && !isUpdateRemindedToday()) {
                                    showUpdateDialog(info, apk.absolutePath)
                                }
                            },
                            onFailure = null,
                        )
                    }
                }
            }

            if (!MainManager.isDriving) {
                if ((!isUpdateRemindedToday())) {
                    showUpdateDialog(info, null)
                }
            }
        }
    }

    /**
     * True when the date stored under "APP_UPDATE_REMIND_LATER_DATE" equals DateTimeUtils' current
     * date string; this class only reads that key.
     */
    private fun isUpdateRemindedToday(): Boolean {
        val today = DateTimeUtils.getCurrentDate()
        val lastReminded = StorageRegistry.getStorage("driving").getString("APP_UPDATE_REMIND_LATER_DATE", "").orEmpty()
        return lastReminded == today
    }

    /**
     * With no path given, it looks for an APK already downloaded for info.appVersion, and passes
     * null if none is found. The forced flag is true only when isUpdate equals 1.
     */
    private fun showUpdateDialog(info: UpdateBean, apkFilePath: String?) {
        val filePath = apkFilePath
            ?: AppUpdateManager.findDownloadedApk(this, info.appVersion)?.absolutePath
        val dialog = AppUpdateDialog.newInstance(
            info.description.orEmpty(),
            info.isUpdate == 1,
            apkPath = filePath,
            apkUrl = info.apkUrl,
            appVersion = info.appVersion,
            showRemindLater = true
        )
        DialogManager.getInstance()
            .enqueue(
                dialog,
                priority = 2,
                fragmentManager = supportFragmentManager,
                tag = "AppUpdateDialog"
            )
    }

    /**
     * The client is stopped before it is destroyed. The listener is unregistered and the client
     * reference cleared only when a listener was created; otherwise locationClient is left set.
     */
    override fun onDestroy() {
        // Release the location client.
        locationClient?.stopLocation()
        locationClient?.onDestroy()
        locationListener?.let {
            locationClient?.unRegisterLocationListener(it)
            locationClient = null
        }
        RxNPBusUtils.unregister(this)
        // Clears every callback in the shared static list, not just the one added in
        // initListeners.
        Constant.EVENT_CALLBACKS.clear()
        super.onDestroy()
    }

    override fun getHandler(): Handler =
        AppHandlers.handler

    override fun isShowTitle(): Boolean = false

    override fun initTitle(): String = ""

    override fun removeSavedInstanceState(): Boolean = true


    /**
     * Back moves the task to the background instead of finishing, so this activity and its cached
     * fragments survive. Returning true consumes the key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The "extras" string is parsed as JSON into PushBean; a push with typePush 14 reloads the
        // invite message.
        val msg = intent?.getStringExtra("extras")
        if (!TextUtils.isEmpty(msg)) {
            val jPushBean = GsonUtils.fromJson(msg!!, PushBean::class.java) as PushBean?
            if (jPushBean?.typePush != null && jPushBean.typePush == 14) {
                msgViewModel.loadInviteMessage()
            }
        }
        val uri = intent?.data
        if (uri != null) {
            // A deep link whose instance_id contains "report" sets the year_report flag. It then
            // opens FullWebViewActivity on the url_year_report string with the stored token
            // appended as the "token" query value.
            uri.getQueryParameter("instance_id")?.let {
                if (it.contains("report")) {
                    StorageRegistry.getStorage("driving").putBoolean("year_report", true)
                    val isTestURL = getString(R.string.url_year_report)

                    val tokenUrl = isTestURL + "?token=" + (StorageRegistry.getStorage("driving").getString("token", "")
                        .orEmpty())

                    startActivity(Intent(this, FullWebViewActivity::class.java).putExtra("url", tokenUrl))

                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        updatePointStatus()
    }

    /**
     * Returns the cached fragment when its class name matches clazz. Otherwise it builds one
     * through the no-arg constructor and caches it under key. On failure it reports to Bugly and
     * returns null; any mismatched entry stays in the map.
     */
    private fun getFragment(key: Int, clazz: Class<*>): BaseFragment<*>? {
        var baseFragment = if (fragmentMap.contains(key)) fragmentMap[key] else null
        if (baseFragment == null || (baseFragment.javaClass.name != clazz.name)) {
            baseFragment = null
            try {
                baseFragment = clazz.getDeclaredConstructor()
                    .newInstance() as BaseFragment<*>
                fragmentMap[key] = baseFragment
            } catch (e: Exception) {
                CrashReport.postCatchedException(Exception("getFragment error:${e.message}"))
            }
        }
        return baseFragment
    }

    /**
     * Keys 0, 1 and 2 map to AllDrivesFragment, ReportFragments and MineFragment. Any other key
     * changes no fragment, yet the navigation view is still told to select it. Key 0 also runs
     * syncJourneyIfStale.
     */
    fun setMenuItem(key: Int) {
        val fragment = when (key) {
            0 -> getFragment(0, AllDrivesFragment::class.java)
            1 -> getFragment(1, ReportFragments::class.java)
            2 -> getFragment(2, MineFragment::class.java)
            else -> null
        }

        if (fragment != null) {
            selectedMenuIndex = key
            val addTag = fragment.fragmentTag
            if (fragment != currentFragment && !isDestroyed) {
                val fragmentManager = supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                try {
                    // The fragment is added only when it is neither added nor found by its tag.
                    // Otherwise it is treated as already in the container and just shown.
                    if (!fragment.isAdded && fragmentManager.findFragmentByTag(addTag) == null) {
                        if (currentFragment == null) {
                            transaction.add(R.id.homeContainer, fragment, addTag)
                        } else {
                            transaction.hide(currentFragment!!).add(R.id.homeContainer, fragment, addTag)
                        }
                    } else {
                        transaction.hide(currentFragment!!).show(fragment)
                    }
                    // Commits synchronously, so the next setMenuItem sees the change. The
                    // AllowingStateLoss variant doesn't throw after the state has been saved.
                    transaction.commitNowAllowingStateLoss()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            currentFragment = fragment
        }
        if (key == 0) {
            syncJourneyIfStale()
        }
        mViewBinding.bottomNavigation.setSelectedItem(key)
    }

    /** Syncs journeys when not driving and the last GPS time is at least a minute old, then refreshes the badge. */
    private fun syncJourneyIfStale() {
        // Example: last GPS fix 90 s ago gives 90,000 ≥ 60,000, so it syncs; a fix 30 s ago skips.
        // Launched in lifecycleScope, so the work is cancelled when the activity is destroyed.
        if (!MainManager.isDriving
            && System.currentTimeMillis() - MainManager.lastGpsTimeMs >= 60_000L
        ) {
            lifecycleScope.launch {
                val iUserId = StorageRegistry.getStorage("driving").getInt("user_id_pro", 0)
                DBJourneyHelper.syncData(iUserId)
                updatePointStatus()
            }
        }
    }

    /** Uploads sensor files and mileage diagnosis; skipped while driving is active. */
    private fun refreshCactusData() {
        // Both uploads are skipped while driving; the Cactus call runs only when the instance's a
        // field is non-null.
        if (!MainManager.isDriving) {
            appViewModel.uploadSensorFiles()
            Cactus.instance.a?.uploadMileageDiagnosis()
        }
    }

    /** Requests a single location through AMap using the stored API key. */
    private fun initLocation() {
        // The key comes from "key_driving" storage and must be set before the client is
        // constructed. The option asks for a single fix without address lookup.
        val apiKey = StorageRegistry.getStorage("key_driving").getString("api_key", "YOUR_AMAP_API_KEY") ?: ""
        AMapLocationClient.setApiKey(apiKey)
        locationClient = AMapLocationClient(MileageApp.app)
        val option = AMapLocationClientOption()
        option.isOnceLocation = true
        option.isNeedAddress = false
        locationClient?.setLocationOption(option)
        locationListener = WeakLocationListener(this)
        locationClient?.setLocationListener(locationListener)
        startLocationIfPermitted()
    }

    /**
     * Starts only when both fine and coarse location are granted. Otherwise the configured client
     * stays idle until this public method is called again.
     */
    fun startLocationIfPermitted() {
        if (PermissionRequest.isGranted(
                this@HomeActivity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) && PermissionRequest.isGranted(
                this@HomeActivity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            locationClient?.startLocation()
        }
    }

    /** Shows the stored journey count on the bottom navigation badge. */
    fun updatePointStatus() {
        // Reads the journeys for the stored "user_id_pro" id (0 when absent). The badge is visible
        // only for a count above 0, and its text is set either way.
        lifecycleScope.launch {
            val iUserId = StorageRegistry.getStorage("driving").getInt("user_id_pro", 0)
            val journeys = DBJourneyHelper.getJourneys(iUserId)
            val countPoint = journeys.size

            mViewBinding.bottomNavigation.apply {
                if (countPoint > 0) {
                    binding.tvPointCount.show()
                } else {
                    binding.tvPointCount.hide()
                }
                binding.tvPointCount.text = java.lang.String.valueOf(countPoint)
            }
        }
    }

    /**
     * Empty handler passed as the Rx bus subscriber's error callback.
     */
    private class IgnoreErrorConsumer : RxConsumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
        }
    }

    companion object {
        /**
         * Index 0 selects AllDrivesFragment in setMenuItem.
         */
        const val defaultTab = 0
    }
}
