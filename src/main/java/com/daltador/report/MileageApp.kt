/*
 * Sets up the process-wide application object. onCreate derives the login flag from the stored
 * token, records diagnostics and seeds three JSON map entries in key_driving storage, then stops
 * in any process other than the main one. In the main process it registers activity callbacks that
 * fill the activities and listeners lists, then calls initSdk, which does its heavy setup only
 * when is_protection is stored as true. That setup opens the ObjectBox store and configures
 * analytics, crash reporting, maps and push, then calls startKeepLive. Token loss goes through
 * onTokenExpired or the keep-alive token callback, and both clear storage and open LoginActivity.
 */
package com.daltador.report

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.Notification
import android.app.PendingIntent
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.BasicPushNotificationBuilder
import cn.jpush.android.api.JPushInterface

import com.amap.api.col._3sl.f7_2
import com.amap.api.maps.MapsInitializer
import com.gyf.cactus.Cactus
import com.gyf.cactus.ext.cactus
import com.daltador.report.common.Core
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.newui.HomeActivity
import com.daltador.report.newui.activities.LoginActivity
import com.daltador.report.newui.activities.SplashActivity
import com.daltador.report.pnetwork.rxbean.RxCommon
import com.daltador.report.utils.OaidListener
import com.daltador.report.utils.DeviceIdHelper
import com.daltador.stepcounter.core.diagnosis.RecordingDiagnostics
import com.daltador.stepcounter.core.manager.MainManager
import com.daltador.stepcounter.db.BoxStoreHolder
import com.daltador.stepcounter.db.bean.DbUser_
import com.daltador.stepcounter.db.bean.Fence_
import com.daltador.stepcounter.db.bean.Journey_
import com.daltador.stepcounter.db.bean.ParkingAddressDb_
import app.journey.JourneyNotificationHelper
import app.keepalive.KeepAliveCallback
import app.storage.StorageRegistry
import sensor.motion.ChatStatus
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.statistics.common.DeviceConfig
import com.umeng.socialize.PlatformConfig
import com.xuexiang.xupdate.entity.UpdateError

import sensor.ChatStatusListener

import io.objectbox.BoxStore
import io.objectbox.BoxStoreBuilder
import io.objectbox.ModelBuilder

import config.ResourceStrings

import java.io.File
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Application subclass of Core. The companion's app field is assigned in onCreate, so the static
 * accessors below work only after onCreate has reached that assignment.
 */
class MileageApp : Core() {
    /**
     * Starts true, and onCreate overwrites it with whether the driving token is non-empty.
     * onTokenExpired acts only while it is true and sets it false, so a second expiry call does
     * nothing.
     */
    var isLogin: Boolean = true
    /**
     * Every activity created and not yet destroyed, kept by the lifecycle callbacks. Because it is
     * copy-on-write, loops that call finish iterate over a snapshot while removeActivity edits the
     * list.
     */
    private val activities = CopyOnWriteArrayList<Activity>()

    /**
     * Holds only activities implementing ChatStatusListener. The callbacks registered in onCreate add and
     * remove them, and onChatStatus and onTimer fan out to them.
     */
    private val listeners = ArrayList<ChatStatusListener>()
    /**
     * Filled by initJpush, so it stays empty whenever initSdk skips its protected setup.
     */
    var registrationID: String = ""

    /**
     * Fills the object returned by r8.a_2.a() with the installed versionCode and the package name
     * as appKey, sets its e field and back-reference, then calls UpdateError.init. It is called
     * once, from onCreate's main-process block.
     */
    fun initUpdate() {
        val default = r8.a_2.a()
        val u = ""
        u8.a_2.b(u)
        u8.a_2.a("设置全局是否只在wifi下进行版本更新检查:false")
        u8.a_2.a("设置全局是否使用的是Get请求:true")
        u8.a_2.a("设置全局是否是自动版本更新模式:false")
        // Falls back to -1 when the package lookup throws or gives null.
        val versionCode: Int = try {
            this.packageManager.getPackageInfo(this.packageName, 0)?.versionCode ?: -1
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            -1
        }
        default.c("versionCode", versionCode)
        default.c("appKey", this.packageName)
        default.e = CompressedFileNamer.instance
        x8.a_2.a = true
        val service = o7.a_2()
        u8.a_2.a("设置全局更新网络请求服务:${service.javaClass.canonicalName}")
        default.a = this
        UpdateError.init(this)
    }

    /**
     * Runs in every process of the app. The work before the main-process check repeats in each
     * process, and everything after the check runs only in the process named after the package.
     */
    override fun onCreate() {
        super.onCreate()

        val storage = StorageRegistry.getStorage("driving")
        val ssToken = storage.getString("token", "") ?: ""
        // The flag reflects only whether a token string is stored, not whether it is still valid.
        // A missing key reads as empty and gives false.
        isLogin = !TextUtils.isEmpty(ssToken)

        // Observes process-wide foreground and background transitions rather than single
        // activities (see ApplicationObserver).
        ProcessLifecycleOwner.get().lifecycle.addObserver(ApplicationObserver())
        // The companion accessors throw until this assignment runs.
        app = this
        StorageRegistry.getStorage("driving").putInt("VERSION_CODE", 1149)
        StorageRegistry.getStorage("driving").putString("VERSION_NAME", "1.1.4.9")
        RecordingDiagnostics.initialize(this)

        // After these blocks, each of the three key_driving entries holds JSON. An empty or
        // missing value is replaced by the serialized empty map, which Gson writes as {}, and
        // existing content is left as it is.
        var keepAliveAntiWorkMap = StorageRegistry.getStorage("key_driving").getString("driving_oss_caches", "") ?: ""
        var keepAliveServerWorkMap = StorageRegistry.getStorage("key_driving").getString("driving_server_caches", "") ?: ""
        var finalEndTime = StorageRegistry.getStorage("key_driving").getString("driving_end_time", "") ?: ""
        if (TextUtils.isEmpty(keepAliveAntiWorkMap)) {
            keepAliveAntiWorkMap = MainManager.gson.toJson(HashMap<String, String>())
            StorageRegistry.getStorage("key_driving").putString("driving_oss_caches", keepAliveAntiWorkMap)
        }
        if (TextUtils.isEmpty(keepAliveServerWorkMap)) {
            keepAliveServerWorkMap = MainManager.gson.toJson(HashMap<String, String>())
            StorageRegistry.getStorage("key_driving").putString("driving_server_caches", keepAliveServerWorkMap)
        }

        if (TextUtils.isEmpty(finalEndTime)) {
            // Seeded from a String-to-Long map type, but an empty map serializes the same as the
            // other two.
            finalEndTime = MainManager.gson.toJson(HashMap<String, Long>())
            StorageRegistry.getStorage("key_driving").putString("driving_end_time", finalEndTime)
        }

        // Only the main process (process name equal to the package name) goes on
        val myPid = android.os.Process.myPid()
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var isMainProcess = false
        // If no running process entry matches myPid, isMainProcess stays false and onCreate
        // returns.
        for (info in activityManager.runningAppProcesses) {
            if (info.pid == myPid) {
                isMainProcess = applicationInfo.packageName == info.processName
                break
            }
        }
        // Secondary processes stop here. They get diagnostics and storage seeding, but no SDKs,
        // activity tracking or keep-alive.
        if (!isMainProcess) {
            return
        }
        // Any exception in this block is swallowed. A failure part-way, e.g. in initUpdate, leaves
        // the later steps such as the activity callbacks unregistered, while initSdk below still
        // runs.
        try {
            val channel = ResourceStrings.getChannel(this)
            mapOf(
                "chennel" to channel,
            ).toString()
            //umeng
            com.umeng.commonsdk.UMConfigure.setLogEnabled(false)
            // Analytics gets preInit here and full init in initSdk. JCollectionAuth is turned off
            // here and turned back on only in initJpush, so collection stays off unless initSdk's
            // protected branch runs.
            com.umeng.commonsdk.UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", channel)
            JCollectionAuth.setAuth(this, false)

            // Ends with a slash, so a file name can be appended directly, e.g. <files>/name.
            path = "${filesDir.absolutePath}/"

            b6.d_2.a(
                this,
                d6.b_2()
            )
            initUpdate()
            // Only the created and destroyed events do work. Creation registers the activity, and
            // also the listener when the activity implements ChatStatusListener. Destruction
            // undoes both, so a destroyed activity leaves both lists.
            registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    addActivity(activity)
                    if (activity is ChatStatusListener) {
                        listeners.add(activity)
                    }
                }

                override fun onActivityStarted(activity: Activity) {

                }

                override fun onActivityResumed(activity: Activity) {

                }

                override fun onActivityPaused(activity: Activity) {

                }

                override fun onActivityStopped(activity: Activity) {

                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

                }

                override fun onActivityDestroyed(activity: Activity) {
                    removeActivity(activity)
                    if (activity is ChatStatusListener) {
                        listeners.remove(activity)
                    }
                }

            })

            // These callbacks only record memory-pressure events to diagnostics.
            registerComponentCallbacks(TrimCallbacks())
        } catch (e: java.lang.Exception) {
        }

        ResourceStrings.getChannel(this)

        // Called outside the try block, so it runs even when the block above threw.
        initSdk(true);

    }

    /**
     * Cactus process setup always runs. Everything else runs only when is_protection in
     * key_driving storage is true. With the flag false or absent, no database, analytics init,
     * push or keep-alive is set up here, and BoxStoreHolder.boxStore is not assigned in this
     * class.
     */
    fun initSdk(b: Boolean) {
        Cactus.getInstance()
            .onProcessCreate(this)
        if (StorageRegistry.getStorage("key_driving").getBoolean("is_protection", false)) {
            RecordingDiagnostics.initialize(this)
            // Builds the ObjectBox model by hand: each entity, property, index and relation gets a
            // numeric id paired with a long uid. The last* pairs must equal the highest ones
            // declared below: entity 5 ParkingAddressDb (id 4 is unused), index 2 on DbUser.userId
            // and relation 1 parkList. These pairs must stay consistent with the database on disk
            // and with the generated classes registered below.
            val model = ModelBuilder()
            model.lastEntityId(5, 4850836658379477255L)
            model.lastIndexId(2, 8736375095271294163L)
            model.lastRelationId(1, 1480255400695630342L)

            // Each entity follows one pattern: declare it, set its id/uid and a lastPropertyId
            // equal to its highest property, add properties with a type code, then call
            // entityDone. For example, DbUser's lastPropertyId is 3 because userId, its highest
            // property, has id 3.
            val dbUser = model.entity("DbUser")
            dbUser.id(1, 293098080459822473L)
            dbUser.lastPropertyId(3, 2648668536223813588L)
            dbUser.flags(1)
            val dbUserId = dbUser.property("id", 6)
            dbUserId.id(1, 4730949020938489718L)
            dbUserId.flags(1)
            val dbUserUserId = dbUser.property("userId", 5)
            dbUserUserId.id(3, 2648668536223813588L)
            dbUserUserId.flags(8)
            // This index id and uid are the pair repeated in model.lastIndexId above.
            dbUserUserId.indexId(2, 8736375095271294163L)
            dbUser.entityDone()

            val fence = model.entity("Fence")
            fence.id(2, 8933868219057499174L)
            // Fence property ids run from 1 to 10, and userId holds 10, which matches
            // lastPropertyId.
            fence.lastPropertyId(10, 501395260623968218L)
            fence.flags(1)
            val fenceId = fence.property("id", 6)
            fenceId.id(1, 5274844794012427872L)
            fenceId.flags(129)
            val fenceUserId = fence.property("userId", 5)
            fenceUserId.id(10, 501395260623968218L)
            fenceUserId.flags(2)
            fence.property("latitude", 8).id(3, 6856751447733900129L)
            fence.property("longitude", 8).id(4, 7397991305437986301L)
            fence.property("poiName", 9).id(5, 7050528735772520187L)
            fence.property("radius", 7).id(6, 2948141602209063440L)
            fence.property("count", 5).id(7, 4600940853756615445L)
            fence.property("customId", 9).id(8, 7066551083674848230L)
            fence.property("date", 6).id(9, 2502306037944699368L)
            fence.entityDone()

            val journey = model.entity("Journey")
            journey.id(3, 2217529935173500976L)
            // userId holds property id 17, the value in lastPropertyId, while the other Journey
            // properties use 1 and 3 to 16.
            journey.lastPropertyId(17, 4564012396512417161L)
            journey.flags(1)
            val journeyId = journey.property("id", 6)
            journeyId.id(1, 2244420928642141161L)
            journeyId.flags(129)
            val journeyUserId = journey.property("userId", 5)
            journeyUserId.id(17, 4564012396512417161L)
            journeyUserId.flags(2)
            journey.property("startLatitude", 8).id(3, 3915570917901660160L)
            journey.property("startLongitude", 8).id(4, 3806612160239841704L)
            journey.property("endLatitude", 8).id(5, 8478913269380031768L)
            journey.property("endLongitude", 8).id(6, 1013901872803119228L)
            journey.property("distance", 8).id(7, 2428784372101854473L)
            val journeyTrip = journey.property("trip", 30)
            journeyTrip.id(8, 4567337602618575333L)
            journeyTrip.flags(2)
            journey.property("startLocation", 9).id(9, 4831913509669444056L)
            journey.property("endLocation", 9).id(10, 2843294971061937829L)
            journey.property("startTime", 9).id(11, 6547310295498203753L)
            journey.property("endTime", 9).id(12, 3930938279245187431L)
            journey.property("wayUrl", 9).id(13, 8663312371432634418L)
            journey.property("fileName", 9).id(14, 5368464139426595893L)
            journey.property("mapType", 5).id(15, 8580767944820147771L)
            journey.property("type", 5).id(16, 3151298468376026797L)
            // to-many relation "parkList" of Journey
            journey.relation("parkList", 1, 1480255400695630342L, 5, 4850836658379477255L)
            journey.entityDone()

            // Entity 5 is the target of Journey's parkList relation; its id and uid are the last
            // two arguments of that relation call. journeyId's property id 7 matches
            // lastPropertyId.
            val parkingAddress = model.entity("ParkingAddressDb")
            parkingAddress.id(5, 4850836658379477255L)
            parkingAddress.lastPropertyId(7, 7028138572786119119L)
            parkingAddress.flags(1)
            val parkingAddressId = parkingAddress.property("id", 6)
            parkingAddressId.id(1, 1855396701541736051L)
            parkingAddressId.flags(129)
            val parkingJourneyId = parkingAddress.property("journeyId", 6)
            parkingJourneyId.id(7, 7028138572786119119L)
            parkingJourneyId.flags(2)
            parkingAddress.property("address", 9).id(2, 3369146920417182903L)
            parkingAddress.property("latitude", 9).id(3, 4520043298148252784L)
            parkingAddress.property("longitude", 9).id(4, 5574527216842504477L)
            parkingAddress.property("duration", 9).id(5, 7725685581817348657L)
            val parkingCurrentTime = parkingAddress.property("currentTime", 6)
            parkingCurrentTime.id(6, 6483187470238615745L)
            parkingCurrentTime.flags(2)
            parkingAddress.entityDone()

            // Serializes the model into the byte array that BoxStoreBuilder takes. The four entity
            // registrations that follow pair it with the generated property classes.
            val byteArray = model.build()

            val builder = BoxStoreBuilder(byteArray)
            builder.entity(DbUser_.__INSTANCE)
            builder.entity(Fence_.__INSTANCE)
            builder.entity(Journey_.__INSTANCE)
            builder.entity(ParkingAddressDb_.__INSTANCE)
            val storeContext = applicationContext
            Objects.requireNonNull(storeContext, "Context may not be null")
            // Resolves the context again by calling getApplicationContext through reflection. A
            // failure becomes a RuntimeException, and since initSdk is called outside onCreate's
            // try block, it propagates out of onCreate.
            val androidContext: Any? = try {
                storeContext.javaClass.getMethod("getApplicationContext").invoke(storeContext)
            } catch (e: Exception) {
                throw RuntimeException("context must be a valid Android Context", e)
            }
            builder.context = androidContext
            // Runs only when neither directory nor baseDirectory is already set on the builder. With a files dir of
            // <files>, baseDirectory becomes <files>/objectbox and directory below becomes
            // <files>/objectbox/objectbox.
            if (builder.directory == null && builder.baseDirectory == null && androidContext != null) {
                // Calls getFilesDir through reflection, with one retry when it returns null. A
                // second null, a missing directory, or a failure to create the objectbox folder
                // throws and aborts initSdk.
                val filesDir: File? = try {
                    val method = androidContext.javaClass.getMethod("getFilesDir")
                    var dir = method.invoke(androidContext) as File?
                    if (dir == null) {
                        System.err.println("getFilesDir() returned null - retrying once...")
                        dir = method.invoke(androidContext) as File?
                    }
                    dir
                } catch (e: Exception) {
                    throw RuntimeException(
                        "Could not init with given Android context (must be sub class of android.content.Context)",
                        e
                    )
                }
                if (filesDir == null) {
                    throw IllegalStateException("Android files dir is null")
                }
                if (!filesDir.exists()) {
                    throw IllegalStateException("Android files dir does not exist")
                }
                val baseDir = File(filesDir, "objectbox")
                if (!baseDir.exists()) {
                    baseDir.mkdir()
                    if (!baseDir.exists()) {
                        throw RuntimeException("Could not init Android base dir at ${baseDir.absolutePath}")
                    }
                }
                if (!baseDir.isDirectory) {
                    throw RuntimeException("Android base dir is not a dir: ${baseDir.absolutePath}")
                }
                builder.baseDirectory = baseDir
            }
            if (builder.directory == null) {
                val baseDirectory = builder.baseDirectory
                builder.directory = if (baseDirectory != null) File(baseDirectory, "objectbox") else File("objectbox")
            }
            // This is the only assignment of BoxStoreHolder.boxStore in this class.
            BoxStoreHolder.boxStore = BoxStore(builder)
            //umeng
            com.umeng.commonsdk.UMConfigure.submitPolicyGrantResult(this, true)
            com.umeng.commonsdk.UMConfigure.init(
                this,
                "YOUR_UMENG_APP_KEY",
                ResourceStrings.getChannel(this),
                com.umeng.commonsdk.UMConfigure.DEVICE_TYPE_PHONE,
                "YOUR_UMENG_APP_KEY"
            )
            val context = applicationContext
            // A non-empty normalized id from DeviceConfig is cached in DeviceIdHelper directly. An
            // exception or an empty result falls back to the listener-based UMConfigure.getOaid,
            // whose own exceptions runCatching also discards.
            val oaid = DeviceIdHelper.normalizeId(runCatching { DeviceConfig.getOaid(context) }.getOrNull())
            if (!oaid.isNullOrEmpty()) {
                DeviceIdHelper.cachedOaid = oaid
            } else {
                runCatching { UMConfigure.getOaid(context, OaidListener(null, context)) }
            }
            PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET") //微信 appid appsecret
            PlatformConfig.setWXFileProvider("com.daltador.report.fileProvider")


            // Crash reporting starts in a coroutine on the IO dispatcher, so it does not block
            // onCreate and may finish after the rest of initSdk. The scope is not tied to any
            // lifecycle.
            CoroutineScope(Dispatchers.IO).launch {
                CrashReport.initCrashReport(
                    this@MileageApp,
                    "YOUR_BUGLY_APP_ID",
                    false
                )
                val buglyVersion: String? = try {
                    packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
                        .getString("BUGLY_VERSION")
                } catch (e: Exception) {
                    e.printStackTrace()
                    "1000"
                }
                CrashReport.setAppVersion(
                    this@MileageApp,
                    "1.1.4.9_$buglyVersion"
                )
            }

            MapsInitializer.updatePrivacyShow(this, true, true);
            MapsInitializer.updatePrivacyAgree(this, true);
            f7_2.j = false
            // Push and keep-alive start only in this protected branch.
            initJpush()
            startKeepLive()
        }
    }

    /**
     * Re-enables the collection authorization turned off in onCreate, starts push and stores the
     * registration id. It then installs notification builder 1 with auto-cancel, lights, sound and
     * vibration.
     */
    fun initJpush() {
        JCollectionAuth.setAuth(this, true)
        JPushInterface.setDebugMode(false)
        JPushInterface.init(this)
        registrationID = JPushInterface.getRegistrationID(this)
        val builder = BasicPushNotificationBuilder(this)
        builder.statusBarDrawable = R.drawable.icon
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL or Notification.FLAG_SHOW_LIGHTS
        builder.notificationDefaults =
            Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS
        JPushInterface.setPushNotificationBuilder(1, builder)
    }

    /**
     * Skips activities already present, so the same instance is kept once. A null act throws at
     * the !! operator.
     */
    fun addActivity(act: Activity?) {
        if (!activities.contains(act)) {
            activities.add(act!!)
        }
    }

    /**
     * Finishes every tracked activity except LoginActivity instances but leaves the list as it is;
     * entries drop out through onActivityDestroyed.
     */
    fun finishAllAct() {
        for (act in activities) {
            if (act !is LoginActivity) {
                act.finish()
            }
        }
    }

    /**
     * Logs out once per login. isLogin goes false first, then the user is removed from keep-alive
     * preferences, recording state is reset, driving MMKV is wiped and LoginActivity starts as a
     * new, cleared task. Activities other than Login and Splash are then finished and the list is
     * cleared.
     */
    fun onTokenExpired() {
        if (isLogin) {
            isLogin = false
            Cactus.getInstance().preference?.removeUser()
            val i = Intent(this, LoginActivity::class.java)
            i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            MainManager.resetRecordingState("token_expired_logout")
            MMKV.mmkvWithID("driving").clearAll()
            startActivity(i)
            for (act in activities) {
                if (act !is LoginActivity && act !is SplashActivity) {
                    act.finish()
                }
            }
            activities.clear()
        }
    }

    fun removeActivity(act: Activity) {
        if (activities.contains(act)) {
            activities.remove(act)
        }
    }

    /**
     * Calls onProcessCreate, which initSdk has already called, then installs the token-invalid
     * handler. The keep-alive service is configured and started only when notifications are
     * enabled for the app; with them off, only the handler is set.
     */
    fun startKeepLive() {
        Cactus.getInstance().onProcessCreate(this)
        // Acts only while a token is still stored. It resembles onTokenExpired but finishes
        // activities through finishAllAct, keeping LoginActivity and leaving the list populated,
        // and it does not change isLogin.
        Cactus.getInstance().onTokenInvalidCallback = {
            val ss_token = StorageRegistry.getStorage("driving").getString("token", "") ?: ""
            if (!TextUtils.isEmpty(ss_token)) {
                if (StorageRegistry.getStorage("driving").getInt("user_id_pro", 0) != -1) {
                    Cactus.getInstance().preference?.removeUser()
                }
                Cactus.getInstance().preference?.removeUser()
                val backIntent = Intent(this, LoginActivity::class.java)
                backIntent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(backIntent)
                MainManager.resetRecordingState("token_callback_logout")
                MMKV.mmkvWithID("driving").clearAll()
                finishAllAct()
            }
        }
        // Uses the companion app, which onCreate set before initSdk ran.
        val haveOpenNf: Boolean =
            NotificationManagerCompat.from(app).areNotificationsEnabled()
        if (!haveOpenNf) {

        } else {
            try {
                val intent = Intent(this, HomeActivity::class.java)
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                // With FLAG_UPDATE_CURRENT, a later request with the same code 2000 reuses this
                // PendingIntent and replaces its extras. FLAG_IMMUTABLE is required when targeting
                // Android 12 or later.
                val pendingIntent =
                    PendingIntent.getActivity(
                        this,
                        2000,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                cactus {
                    setDebug(false)
                    setVersion(1149)
                    hideNotification(false)
                    setRepeatInterval((10000).toLong())
                    // setPendingIntent is called only when a token is stored, though the
                    // notification built below receives pendingIntent either way.
                    if (!TextUtils.isEmpty(
                            StorageRegistry.getStorage("driving").getString(
                                "token",
                                ""
                            ) ?: ""
                        )
                    ) {
                        setPendingIntent(pendingIntent)
                    }
                    setSmallIcon(R.drawable.icon)
                    setTitle(this@MileageApp.resources.getString(com.umeng.umzid.R.string.app_name))
                    // Records the current journey state in lastState, then builds the notification
                    // from that same value.
                    val n = JourneyNotificationHelper.let {
                        JourneyNotificationHelper.lastState = it.currentState()
                        it.buildNotification(
                            this@MileageApp,
                            pendingIntent,
                            JourneyNotificationHelper.lastState
                        )
                    }
                    setNotification(n)
                    onePixEnabled(true)
                    workerEnabled(true)
                    workOnMainThread(true)
                    setContent("自动记录您的行程")
                    audioEnabled(true)
                    // startService is called mid-block, so the music, crash-restart and callback
                    // settings below are applied after the start call.
                    startService(this@MileageApp)
                    musicEnabled(true)
                    crashRestartEnabled(true)
                    setBackgroundCallback {
                    }
                    // Only onChatStatus and onTimer do work. Both loop over listeners, which the
                    // activity callbacks edit; onTimer first refreshes the journey notification,
                    // passing false.
                    setForegroundCallback(object : KeepAliveCallback {
                        override fun onStop() {

                        }

                        override fun refresh() {

                        }

                        override fun onChatStatus(status: ChatStatus) {
                            if (listeners.isNotEmpty()) {
                                for (listener in listeners) {
                                    listener.onChatStatus(status)
                                }
                            }
                        }

                        override fun onTimer() {
                            JourneyNotificationHelper.refresh(this@MileageApp, false)
                            if (listeners.isNotEmpty()) {
                                for (listener in listeners) {
                                    listener.onTimer()
                                }
                            }
                        }

                    })
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Every accessor returns the same app field. The companion initUpdate only returns app and
     * does not run the instance initUpdate.
     */
    companion object {
        /**
         * Empty until onCreate sets it in the main process, so secondary processes keep it empty.
         */
        var path: String = ""
        lateinit var app: MileageApp

        /**
         * Renames the getter to instanceOf because, on the JVM, its default name getInstance would
         * clash with the getInstance() function below.
         */
        val instance: MileageApp @JvmName("instanceOf") get() = app

        fun instance(): MileageApp = app

        fun getInstance(): MileageApp = app

        fun initUpdate(): MileageApp = app

        fun getContext(): MileageApp = app

        fun appContext(): MileageApp = app
    }

    /**
     * Ignores configuration changes. Low-memory and trim events each become a diagnostics record,
     * with the trim level attached as trimLevel.
     */
    class TrimCallbacks() : ComponentCallbacks2 {
        override fun onConfigurationChanged(newConfig: Configuration) {}

        override fun onLowMemory() {
            RecordingDiagnostics.record("application_low_memory")
        }

        override fun onTrimMemory(level: Int) {
            RecordingDiagnostics.record(
                "application_trim_memory",
                values = mapOf("trimLevel" to level)
            )
        }

    }

    /**
     * Receives process-level events from ProcessLifecycleOwner and records every one. ON_START
     * posts BACKGROUND_TO_FRONT on the bus. ON_RESUME refreshes the driving timer only when a
     * token is stored and drivingManager is non-null.
     */
    inner class ApplicationObserver : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            RecordingDiagnostics.record(
                "application_lifecycle",
                values = mapOf("lifecycleEvent" to event.name)
            )
            when (event) {
                Lifecycle.Event.ON_START -> {
                    RxNPBusUtils.post(
                        RxCommon("BACKGROUND_TO_FRONT")
                    )
                }

                Lifecycle.Event.ON_RESUME -> {
                    val token = StorageRegistry.getStorage("driving").getString("token", "") ?: ""
                    if (!TextUtils.isEmpty(token)) {
                        MainManager.drivingManager?.refreshTimer()
                    }
                }

                else -> {}
            }
        }


    }

}
