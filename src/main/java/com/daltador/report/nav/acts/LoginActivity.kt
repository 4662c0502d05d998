/*
 * Provides the email-and-password login screen. The commit button checks the input and hands it to
 * AppViewModel.oauth2Login, and initData observes the two results that follow. A non-null
 * loginResult stores the token and user id, marks the app as logged in, and asks the view model
 * for user info. A non-null userInfo then posts a "LOGIN" bus event and replaces this screen with
 * HomeActivity. A null result at either stage only dismisses the progress dialog, so the user
 * stays on this screen.
 */
package com.daltador.report.nav.acts

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.widget.Toast
import androidx.activity.viewModels
import com.daltador.report.MileageApp
import com.daltador.report.nav.base.BaseActivity
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.databinding.ActivityLoginBinding
import com.daltador.report.nav.acts.viewmodel.AppViewModel
import com.daltador.report.pnetwork.bean.LoginModel
import com.daltador.report.newui.HomeActivity
import com.daltador.report.pnetwork.bean.UserInfoData
import viewclicks.ViewClicks
import app.storage.StorageRegistry
import java.util.concurrent.TimeUnit

class LoginActivity : BaseActivity<ActivityLoginBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Scoped to this activity, so the commit handler that starts the login and the observers in
     * initData share one instance.
     */
    val viewModel: AppViewModel by viewModels()
    var loginPending = false

    @SuppressLint("CheckResult")
    override fun initListener() {

        // The countdown button counts in seconds and does not start on its own, but its tick
        // listener and click handler are both empty, so it does nothing when pressed.
        binding.btnCode.run {
            prefix = ""
            setText("")
            suffix = ""
            enabled = true
            finished = false
            isAutoStart = false
            unit = TimeUnit.SECONDS
            listener = { time: Long, tag: Any? ->

            }

            setOnClickListener {

            }

        }
        binding.btnCommit.run {
            ViewClicks.clicks(this)
                .throttled()
                .subscribe{
                    // The checks run in order, and the first one that fails shows a toast and
                    // focuses its field, so the password is checked only after the email matches
                    // Patterns.EMAIL_ADDRESS.
                    when {
                        !Patterns.EMAIL_ADDRESS.matcher(binding.etUserAccount.text.toString()).matches() -> {
                            Toast.makeText(this@LoginActivity, "无效的邮箱地址", Toast.LENGTH_SHORT).show()
                            binding.etUserAccount.requestFocus()
                        }

                        // The range is inclusive: a 5- or 17-character password is rejected, while
                        // 6 or 16 characters pass; the characters themselves are not checked here.
                        binding.etPassword.text.toString().length !in 6..16 -> {
                            Toast.makeText(
                                this@LoginActivity,
                                "6 到 16 位的密码，至少包含字母和数字以及特殊字符的组合",
                                Toast.LENGTH_SHORT
                            ).show()
                            binding.etPassword.requestFocus()
                        }

                        else -> {

                            // The request sends the typed values under the keys "email" and "pwd".
                            val map: MutableMap<String, String> = HashMap()
                            map["email"] = binding.etUserAccount.text.toString()
                            map["pwd"] = binding.etPassword.text.toString()
                            loginPending = true
                            viewModel.oauth2Login(map)

                        }
                    }
                }
        }

        binding.clLoginOption?.setOnClickListener {

        }

        ViewClicks.clicks(binding.tvLinkLeft)
            .throttled()
            .subscribe{ }

        ViewClicks.clicks(binding.tvLinkRight)
            .throttled()
            .subscribe{ }

    }


    override fun initView(savedInstanceState: Bundle?) {
        // Fills in the last saved account from the "key_driving" storage, or an empty field when
        // none is stored.
        binding.etUserAccount?.setText(
            StorageRegistry.instance.getStorage("key_driving").getString("USER_ACCOUNT_ACCOUNT") ?: ""
        )

        // Makes the status bar transparent and lets the layout draw beneath it.
        mImmersionBar.run {
            transparentStatusBar()
            fitsSystemWindows(false)
            init()
        }

    }


    override fun initData() {
        viewModel.loginResult.observe(this) { loginResult: LoginModel? ->
            if (loginResult != null) {
                // The session is written to the "driving" storage, which is a different storage
                // from the "key_driving" one read in initView.
                with(StorageRegistry.instance) {
                    getStorage("driving").putString("token", loginResult.accessToken)
                    getStorage("driving").putString("user_id", loginResult.userId.toString())
                }
                MileageApp.instance().isLogin = true

                // The user-info requests are made only after the token has been stored.
                viewModel.run {
                    collectionUserInfo()
                    getUserInfo()
                }

            } else dismissPD()

        }

        viewModel.userInfo.observe(this) { info: UserInfoData? ->
            dismissPD()
            if (info != null) {
                RxNPBusUtils.post("LOGIN")
                val intent = Intent(this, HomeActivity::class.java)
                // Finishing right after starting HomeActivity takes the login screen off the back
                // stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                finish()
            }
        }
    }

    override fun getBindingInflater(): (LayoutInflater) -> ActivityLoginBinding{
        return ActivityLoginBinding::inflate
    }

}
