/*
 * Runs a two-step login screen in which the user requests a verification code for an account and
 * then signs in with that account and code. initListeners wires the UI to AppViewModel calls, and
 * initData observes the view model's LiveData results. A successful loginResult saves the token
 * and user id to the "driving" storage, marks the app as logged in and requests user info. A
 * non-null userInfo then broadcasts "LOGIN", opens HomeActivity and closes this screen. initView
 * pre-fills the account field from the separate "key_driving" storage.
 */
package com.daltador.report.newui.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.activity.viewModels
import com.daltador.report.MileageApp
import com.daltador.report.R
import com.daltador.report.common.base.BaseActivity
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.databinding.ActivityLoginBinding
import com.daltador.report.newui.HomeActivity
import com.daltador.report.newui.viewmodel.AppViewModel
import handlers.AppHandlers
import viewclicks.ViewClicks
import app.storage.StorageRegistry
import java.util.concurrent.TimeUnit

class LoginActivity : BaseActivity<ActivityLoginBinding>(ActivityLoginBinding::inflate) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    val viewModel: AppViewModel by viewModels()

    private var loading = false

    override fun initData() {
        // A null result counts as a failed login and only calls dismissPD; the user stays on this
        // screen.
        viewModel.loginResult.observe(this) {
            if (it != null) {
                // Success
                StorageRegistry.getStorage("driving").putString("token", it.accessToken)
                StorageRegistry.getStorage("driving").putInt("user_id_pro", it.userId)
                MileageApp.instance.isLogin = true
                collectionUserInfo()
                // This result arrives through the userInfo observer below, which finishes the
                // login flow, so dismissPD is deferred until then.
                viewModel.fetchUserInfo()
            } else {
                // Failure
                dismissPD()
            }
        }

        // dismissPD runs for both outcomes, but navigation happens only when the user info is
        // non-null.
        viewModel.userInfo.observe(this) {
            dismissPD()
            if (it != null) {
                RxNPBusUtils.post("LOGIN")
                val intent = Intent(this, HomeActivity::class.java)
                // finish() removes the login screen, so pressing back from HomeActivity does not
                // return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                finish()
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun initListeners() {

        // Verification code countdown
        val countDown = viewBinding.countDownText
        // All labels start empty, so onFinishListener resets the view to an empty label.
        countDown.normalText = ""
        countDown.setText("")
        countDown.countDownText = ""
        countDown.closeKeepCountDown = true
        countDown.countDownClickable = false
        countDown.showFormatTime = false
        countDown.intervalUnit = TimeUnit.SECONDS
        countDown.onFinishListener = {
            countDown.setText(countDown.normalText)
        }
        countDown.setOnClickListener {
            // The countdown starts straight after the request is sent and does not wait for the
            // result of sendCode.
            viewModel.sendCode(viewBinding.accountInput.text.toString())
            countDown.start()
        }

        // Login button
        ViewClicks.clicks(viewBinding.loginButton)
            .throttled()
            .subscribe {
                viewModel.login(
                    viewBinding.accountInput?.text.toString(),
                    viewBinding.codeInput?.text.toString()
                )
            }

        // Hide keyboard
        viewBinding.formContainer?.setOnClickListener {
            hideKeyboard()
        }

        // Country selection
        viewBinding.titleText.setOnClickListener {
            showSelectCountry(this)
        }

        // Auth type selection
        viewBinding.subtitleText.setOnClickListener {
            showSelectLoginMethod(this)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        viewBinding.accountInput?.apply {
            val account = StorageRegistry.getStorage("key_driving")
                .getString("USER_ACCOUNT_ACCOUNT", "")

            // A missing or null stored account becomes an empty field.
            setText(if (account.isNullOrEmpty()) "" else account)
        }

        // The colour and fitsSystemWindows settings take effect only once init() is called.
        val statusBar = immersionBar()
        statusBar.statusBarColor(R.color.color_010D1B)
        statusBar.immersionBar.fitsSystemWindows(true)
        statusBar.init()
    }

    private fun collectionUserInfo() {
        viewModel.collectUserInfoIfUpgraded()
    }

    override fun getHandler(): Handler =
        AppHandlers.handler

    override fun initTitle(): String {
        return ""
    }

    override fun isShowTitle(): Boolean {
        return false
    }
}
