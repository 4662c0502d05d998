/*
 * Decides the first screen at launch. Once the privacy agreement is stored, it goes to login when
 * no token is saved and to home otherwise. Before the agreement, it shows a privacy dialog.
 * Agreeing stores the flag, runs the post-agreement setup and goes to login, while rejecting
 * closes this screen. Each route starts the next activity with FLAG_ACTIVITY_NEW_TASK and finishes
 * this one.
 */
package com.daltador.report.nav.acts

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity

import com.gyf.immersionbar.ImmersionBar
import com.daltador.report.MileageApp
import com.daltador.report.R
import com.daltador.report.common.base.utils.ImmersionHelper
import com.daltador.report.nav.ui.widget.DialogPrivacy
import com.daltador.report.newui.HomeActivity
import com.daltador.report.newui.activities.LoginActivity

import app.storage.StorageRegistry

class SplashActivity : AppCompatActivity() {
    private val mImmersionBar: ImmersionHelper by lazy {
        ImmersionHelper(ImmersionBar.with(this))
    }
    var privacyDialog: DialogPrivacy? = null

    private fun gotoLogin() {
        val intent = Intent(this@SplashActivity, LoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    /**
     * Runs only from the agree callback, so the SDKs are not initialised before the user accepts.
     */
    private fun initAfterAgreement() {
        StorageRegistry.getStorage("key_driving").putBoolean("is_protection", true)
        MileageApp.getInstance().initSdk(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mImmersionBar.setup()
        mImmersionBar.bar.fitsSystemWindows(true)
        mImmersionBar.init()
        // The agreement flag and the token are read from different storages, key_driving and
        // driving.
        if(StorageRegistry.getStorage("key_driving").getBoolean("is_agreePrivacy",false)) {
            val token = StorageRegistry.getStorage("driving").getString("token")
            if(TextUtils.isEmpty(token)) {
                val intent = Intent(this@SplashActivity, LoginActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                finish()
            }else{
                val intent = Intent(this@SplashActivity, HomeActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                finish()
            }

        }else {
            // Created at most once per activity instance.
            if(privacyDialog == null) {
                privacyDialog = DialogPrivacy.newInstance(object: DialogPrivacy.OnPrivacyPolicyCallback {
                    override fun onShowPrivacy() {
                        // Opens the agreement page without finishing, so the dialog is still shown
                        // when the user returns.
                        val intent = Intent(this@SplashActivity, WebViewActivity::class.java)
                            .putExtra("url", getString(R.string.agreement))
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                    }

                    override fun onAgreePrivacy() {
                        StorageRegistry.getStorage("key_driving").putBoolean("is_agreePrivacy",true)
                        initAfterAgreement()
                        gotoLogin()
                    }

                    override fun onRejectPrivacy() {
                        finish()
                    }
                })
            }
            privacyDialog?.apply {
                // Skips adding when the dialog is already attached or the activity is gone.
                // commitAllowingStateLoss lets the add go through even after the activity state
                // has been saved.
                if (this.isAdded || isDestroyed) {
                    return@apply
                }
                supportFragmentManager
                    .beginTransaction()
                    .add(this, "distractedPassengerDialog").commitAllowingStateLoss()
            }

        }
    }
}
