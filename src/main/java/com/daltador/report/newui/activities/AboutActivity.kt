/*
 * Shows the about screen, checks for an app update and decides whether to announce it, offer an
 * already downloaded package or start a download. initData registers an observer on the view
 * model's latest update info before asking for an update. Each result reads flags from the
 * "driving" storage, shows a toast or queues an update dialog, and then clears both request flags.
 * initView sets the Wi-Fi switch from storage, and refreshUpdateSetting mirrors the stored
 * new-version flag as a badge count.
 */
package com.daltador.report.newui.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.b_2
import app.storage.StorageRegistry
import handlers.AppHandlers
import com.daltador.report.R
import com.daltador.report.common.base.BaseActivity
import com.daltador.report.databinding.ActivityAboutBinding
import com.daltador.report.debug.DebugActionClickListener
import com.daltador.report.dialogs.AppUpdateDialog
import com.daltador.report.dialogs.DialogActionListener2
import com.daltador.report.dialogs.DialogClickHandler
import com.daltador.report.manager.AppUpdateManager
import com.daltador.report.newui.viewmodel.AppViewModel
import com.daltador.report.pnetwork.bean.UpdateBean
import com.daltador.report.utils.DialogManager
import com.daltador.report.utils.ToastUtils
import com.daltador.stepcounter.core.manager.MainManager
import handlers.ClickRouter

class AboutActivity : BaseActivity<ActivityAboutBinding>(ActivityAboutBinding::inflate) {
    var retryCount: Int = 0
    var lastUpdateTime: Long = 0
    /**
     * When true, a result with no update shows a toast, and an available update always opens the
     * dialog. The observer resets it after every result.
     */
    var pendingManualCheck: Boolean = false
    /**
     * When true, the dialog also appears for an update found under the auto-download path. It is
     * reset together with pendingManualCheck.
     */
    var autoCheckPending: Boolean = false
    val appViewModel: AppViewModel by viewModels()

    companion object {
        const val ZERO_VALUE = 0
    }

    override fun getHandler(): Handler {
        return AppHandlers.handler
    }

    override fun initData() {
        appViewModel.updateInfoLatest.observe(this, Observer {
            refreshUpdateSetting()
            val hasNew = StorageRegistry.getStorage("driving")
                .getBoolean("HAS_NEW_APP_VERSION", false)
            // A missing bean counts as no update even if the stored flag says otherwise.
            if (!hasNew || it == null) {
                if (pendingManualCheck) {
                    ToastUtils.showToastText(this@AboutActivity, getString(R.string.about_5))
                }
                pendingManualCheck = false
                autoCheckPending = false
                return@Observer
            }
            // In effect this needs the stored Wi-Fi flag and a Wi-Fi connection. For example, flag
            // true and Wi-Fi on gives true whatever autoCheckPending holds.
            val shouldAutoDownload =
                (autoCheckPending || StorageRegistry.getStorage("driving")
                    .getBoolean(
                        "WIFI_AUTO_DOWNLOAD_UPDATE",
                        false
                    ))
                        && StorageRegistry.getStorage("driving")
                    .getBoolean("WIFI_AUTO_DOWNLOAD_UPDATE", false)
                        && MainManager.isWifiConnected()
            // Without auto-download or without a URL, only a manual check shows the dialog, and it
            // carries no local path.
            if (!shouldAutoDownload || it.apkUrl.isNullOrEmpty()) {
                if (pendingManualCheck) {
                    showUpdateDialog(it, null)
                }
                pendingManualCheck = false
                autoCheckPending = false
                return@Observer
            }
            // An APK already saved for this version lets the dialog install from the file instead
            // of downloading again.
            val existingPath = AppUpdateManager.findDownloadedApk(this, it.appVersion)
            if (existingPath != null) {
                if (pendingManualCheck || autoCheckPending) {
                    showUpdateDialog(it, existingPath.absolutePath)
                }
                pendingManualCheck = false
                autoCheckPending = false
                return@Observer
            }
            // A download already running for this version is not started twice. The dialog is
            // shown without a path.
            if (AppUpdateManager.isDownloadPending(this, it.appVersion)) {
                if (pendingManualCheck || autoCheckPending) {
                    showUpdateDialog(it, null)
                }
                pendingManualCheck = false
                autoCheckPending = false
                return@Observer
            }
            // The dialog is queued before the download starts. A successful download then queues a
            // second dialog that carries the file path.
            if (pendingManualCheck || autoCheckPending) {
                showUpdateDialog(it, null)
            }
            AppUpdateManager.downloadApk(
                this,
                it.apkUrl,
                it.appVersion,
                onSuccess = { apkFile ->
                    ToastUtils.showToastText(
                        this@AboutActivity,
                        resources.getString(R.string.about_update_downloaded)
                    )
                    showUpdateDialog(it, apkFile.absolutePath)
                },
                onFailure = {
                    showUpdateDialog(it, null)
                }
            )
            // The flags are cleared right away, before the download callbacks run, so later
            // results start from a clean state.
            pendingManualCheck = false
            autoCheckPending = false
        })
        // This is called after the observer is registered, so the first result is handled by the
        // logic above.
        appViewModel.requestUpdate(true)
    }

    override fun initTitle(): String {
        return "关于我们"
    }

    @SuppressLint("CheckResult")
    override fun initListeners() {

        viewBinding?.avatarImage?.setOnClickListener(ClickRouter(this, 2))


        viewBinding?.settingItemTwo?.setOnClickListener(DebugActionClickListener(this, 2))

        viewBinding?.settingItemThree?.setOnClickListener(DialogClickHandler(this, 1))


        viewBinding?.settingItemFour?.setOnClickListener(DialogActionListener2(this, 1))

        viewBinding?.settingItemOne?.setOnClickListener(b_2(this, 1))

        viewBinding?.switchView?.setOnCheckedChangeListener(WifiAutoDownloadListener(this))

    }

    override fun initView(savedInstanceState: Bundle?) {
        // The version shown is a fixed string, not read from the package.
        viewBinding?.versionText?.setText("版本号 v" + "1.1.4.9")
        viewBinding?.switchView?.setChecked(
            StorageRegistry.getStorage("driving")
                .getBoolean("WIFI_AUTO_DOWNLOAD_UPDATE", false)
        )
        // This sets the badge from storage before any update result arrives.
        refreshUpdateSetting()
    }

    /**
     * A null description becomes empty, and isUpdate equal to 1 is passed as the dialog's second
     * argument. Every call uses the same tag and priority 2 in DialogManager's queue.
     */
    fun showUpdateDialog(it: UpdateBean, localApkPath: String?) {
        DialogManager.instance.enqueue(
            AppUpdateDialog.newInstance(
                it.description ?: "",
                it.isUpdate == 1,
                localApkPath,
                it.apkUrl,
                it.appVersion,
                false,
            ),
            priority = 2,
            fragmentManager = supportFragmentManager,
            tag = "AppUpdateDialog"
        )
    }
    /**
     * The count is 1 when the stored new-version flag is set and 0 otherwise. The observer calls
     * this on every result, so the badge follows the latest stored value.
     */
    fun refreshUpdateSetting() {
        val hasNew = StorageRegistry.getStorage("driving")
            .getBoolean("HAS_NEW_APP_VERSION", false)
        viewBinding?.settingItemOne?.setCount(if (hasNew) 1 else 0)
    }
}
