/*
 * Decides where the app goes at launch. If the is_agreePrivacy flag is set, it opens LoginActivity
 * when no token is stored and HomeActivity otherwise, forwarding the launch intent's data, and
 * then finishes. If the flag is not set, it shows a DialogPrivacy built with a listener that holds
 * this activity. gotoLogin and initAfterAgreement open login and record agreement for callers
 * outside onCreate.
 */
package com.daltador.report.newui.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import app.storage.StorageRegistry
import com.daltador.report.MileageApp
import com.daltador.report.common.base.utils.ImmersionBarBuilder
import com.daltador.report.newui.HomeActivity
import com.daltador.report.widget.DialogPrivacy

/**
 * 启动页面
 */
class SplashActivity : AppCompatActivity() {
    private var privacyDialog: DialogPrivacy? = null

    private val mImmersionBar by lazy { ImmersionBarBuilder(ImmersionBar.with(this)) }

    internal fun gotoLogin() {
        val intent = Intent(this, LoginActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
        startActivity(intent)
        finish()
    }

    /**
     * Sets is_protection in key_driving storage, then initialises the SDK with false.
     */
    internal fun initAfterAgreement() {
        StorageRegistry.getStorage("key_driving").putBoolean("is_protection", true)
        MileageApp.getInstance().initSdk(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 让启动页面适边到状态栏
        mImmersionBar.setStatusBarColor(2131035069)
        mImmersionBar.immersionBar.fitsSystemWindows(true)
        mImmersionBar.apply()

        // The agreement flag is read from key_driving storage while the token is read from driving
        // storage; an empty or missing token sends the user to login.
        if (StorageRegistry.getStorage("key_driving").getBoolean("is_agreePrivacy", false)) {
            if (TextUtils.isEmpty(StorageRegistry.getStorage("driving").getString("token", ""))) {
                val intent = Intent(this, LoginActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
                startActivity(intent)
                finish()
            } else {
                // Passing on the launch intent's data URI lets HomeActivity handle the link the
                // app was opened with.
                val hitItPrivateScheme: Uri? = this.intent?.data
                val intent = Intent(this@SplashActivity, HomeActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    data = hitItPrivateScheme
                }
                startActivity(intent)
                finish()
            }
            return
        }

        // The dialog is created once per activity instance and added only if it is not already
        // added and the activity is not destroyed; commitAllowingStateLoss lets the add go through
        // even after state has been saved.
        if (privacyDialog == null) {
            privacyDialog = DialogPrivacy.getInstance(SplashAgreementListener(this))
        }
        privacyDialog?.apply {
            if (!isAdded && !this@SplashActivity.isDestroyed) {
                supportFragmentManager.beginTransaction().add(this, "distractedPassengerDialog").commitAllowingStateLoss()
            }
        }

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }
}
