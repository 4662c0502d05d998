package com.gyf.cactus

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import app.journey.JourneyNotificationHelper
import app.keepalive.KeepAliveCallback
import app.keepalive.StatusListener
import com.daltador.stepcounter.core.DrivingManager
import com.daltador.stepcounter.core.manager.MainManager
import com.daltador.stepcounter.core.net.CactusViewModel
import com.daltador.stepcounter.viewmodel.MyViewModelStoreOwner
import com.gyf.cactus.callback.CactusCallback
import com.gyf.cactus.entity.CactusConfig
import com.gyf.cactus.entity.Constant
import com.gyf.cactus.service.LocalService
import sensor.motion.ChatStatus

/**
 * Host of the recording core: holds the application context and the core's view model, runs the
 * keep-alive service configured with the cactus { } block, creates the recording engine
 * (MainManager.drivingManager) when that service is started and posts the core's events.
 */
class Cactus private constructor() {
    /** The recording core's view model; created by onProcessCreate. */
    @JvmField
    var a: CactusViewModel? = null

    /** The application context; set by onProcessCreate. */
    @JvmField
    var c: Context? = null

    /** The keep-alive configuration the cactus { } block builds. */
    val d = CactusConfig()

    /** Run when the background API reports the token as no longer valid. */
    var onTokenInvalidCallback: (() -> Unit)? = null

    val preference: CactusViewModel? get() = a
    val distanceSDK: CactusViewModel? get() = a

    private val viewModelStoreOwner = MyViewModelStoreOwner()
    private var foregroundCallback: KeepAliveCallback? = null
    private var backgroundCallback: ((Boolean) -> Unit)? = null
    private var lifecycleObserved = false

    /** Keeps the engine's timer running on each work tick of the keep-alive service. */
    private val engineKeeper = object : CactusCallback {
        override fun doWork(times: Int) {
            MainManager.drivingManager?.refreshTimer()
        }

        override fun onTimer() {}

        override fun onStop() {}
    }

    /** Hands the engine's reports on to the app's foreground callback. */
    private val engineListener = object : StatusListener {
        override fun onProgress(state: Int) {
            foregroundCallback?.refresh()
        }

        override fun onLocationRestart() {
            foregroundCallback?.refresh()
        }

        override fun onMotionAnalyzed(status: ChatStatus) {
            foregroundCallback?.onChatStatus(status)
        }
    }

    fun onProcessCreate(context: Context) {
        c = context.applicationContext
        if (a == null) {
            a = ViewModelProvider(viewModelStoreOwner, CactusViewModel.Companion.Factory())[CactusViewModel::class.java]
        }
    }

    /** The recording core's view model, created first when the context is already known. */
    fun a(): CactusViewModel? {
        c?.let { onProcessCreate(it) }
        return a
    }

    /** Posts an event of the recording core ("JOURNEY_START", "JOURNEY_END", ...) to the event callbacks. */
    fun b(event: String) {
        for (callback in Constant.EVENT_CALLBACKS) {
            callback(event)
        }
    }

    /** Rebuilds the keep-alive notification for the current recording state. */
    fun c(context: Context) {
        JourneyNotificationHelper.refresh(context, true)
    }

    fun setDebug(debug: Boolean) {
        d.defaultConfig.debug = debug
    }

    fun setVersion(version: Int) {
        d.defaultConfig.version = version
    }

    fun hideNotification(hide: Boolean) {
        d.notificationConfig.hideNotification = hide
    }

    fun setRepeatInterval(intervalMs: Long) {
        d.defaultConfig.repeatInterval = intervalMs
    }

    fun setPendingIntent(pendingIntent: PendingIntent) {
        d.notificationConfig.pendingIntent = pendingIntent
    }

    fun setSmallIcon(icon: Int) {
        d.notificationConfig.smallIcon = icon
    }

    fun setTitle(title: String) {
        d.notificationConfig.title = title
    }

    fun setContent(content: String) {
        d.notificationConfig.content = content
    }

    fun setNotification(notification: Notification) {
        d.notificationConfig.notification = notification
    }

    fun onePixEnabled(enabled: Boolean) {
        d.defaultConfig.onePixEnabled = enabled
    }

    fun workerEnabled(enabled: Boolean) {
        d.defaultConfig.workerEnabled = enabled
    }

    fun workOnMainThread(enabled: Boolean) {
        d.defaultConfig.workOnMainThread = enabled
    }

    fun audioEnabled(enabled: Boolean) {
        d.defaultConfig.audioEnabled = enabled
    }

    fun musicEnabled(enabled: Boolean) {
        d.defaultConfig.musicEnabled = enabled
    }

    fun crashRestartEnabled(enabled: Boolean) {
        d.defaultConfig.crashRestartEnabled = enabled
    }

    /** Told true when the app goes to the background and false when it returns. */
    fun setBackgroundCallback(callback: (Boolean) -> Unit) {
        backgroundCallback = callback
        if (!lifecycleObserved) {
            lifecycleObserved = true
            ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_STOP -> backgroundCallback?.invoke(true)
                    Lifecycle.Event.ON_START -> backgroundCallback?.invoke(false)
                    else -> {}
                }
            })
        }
    }

    /** Replaces the app's foreground callback; it gets the timer ticks, stop and the engine's reports. */
    fun setForegroundCallback(callback: KeepAliveCallback) {
        foregroundCallback?.let { Constant.CALLBACKS.remove(it) }
        foregroundCallback = callback
        Constant.CALLBACKS.add(callback)
    }

    /** Starts the keep-alive service with the configuration built so far, then the recording engine. */
    fun startService(context: Context) {
        onProcessCreate(context)
        val intent = Intent(context, LocalService::class.java).putExtra(Constant.CACTUS_CONFIG, d)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
        if (!Constant.CALLBACKS.contains(engineKeeper)) {
            Constant.CALLBACKS.add(engineKeeper)
        }
        if (MainManager.drivingManager == null) {
            MainManager.drivingManager = DrivingManager().also { it.initializeEngine(context.applicationContext, engineListener) }
        }
    }

    companion object h {
        @get:JvmName("instance")
        val instance: Cactus by lazy { Cactus() }

        fun a(): Cactus = instance

        @JvmStatic
        fun getInstance(): Cactus = instance
    }
}
