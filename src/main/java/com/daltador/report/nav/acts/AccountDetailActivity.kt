/*
 * Shows the signed-in account's details and reacts to results from AppViewModel. initData asks for
 * user info, and the userInfo observer fills in the masked email, the nickname and the company
 * row, while initView shows the masked account read from the "key_driving" storage. Throttled
 * click streams on four views are passed to consumer objects that are given this activity. When
 * automaticStatus or codeSentStatus emits, the activity waits one second, clears the "driving"
 * MMKV store, the recording state and the app files, posts "LOGOUT", and opens LoginActivity only
 * if the emitted value is true.
 */
package com.daltador.report.nav.acts

import actions.Listener
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import cn.hutool.core.util.b_2
import com.daltador.report.common.base.BaseToolBarActivity
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.databinding.ActivityAccountBinding
import com.daltador.report.nav.acts.viewmodel.AppViewModel
import com.daltador.report.newui.activities.LoginActivity
import com.daltador.report.utils.ValidatorUtils
import com.daltador.report.utils.AppFilesCleaner
import com.daltador.stepcounter.core.manager.MainManager
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import viewclicks.ViewClicks
import app.storage.StorageRegistry
import visibility.ViewVisibility

class AccountDetailActivity : BaseToolBarActivity<ActivityAccountBinding>() {

    /**
     * Public so that the input listeners, which hold this activity, can call the update methods on
     * the same view model.
     */
    val appViewModel by viewModels<AppViewModel>()
    override fun getBindingInflater(): (LayoutInflater) -> ActivityAccountBinding
        = ActivityAccountBinding::inflate

    override fun initTitle(): String {
        return "账户"
    }

    @SuppressLint("CheckResult")
    override fun initListener() {
        if (binding.btnCommit != null) {
            ViewClicks.clicks(binding.btnCommit).throttled().subscribe(
                b_2(this, 1)
            )
        }
        if (binding.tvDeleteAccount != null) {
            ViewClicks.clicks(binding.tvDeleteAccount).throttled().subscribe(
                Listener(this, 2)
            )
        }
        if (binding.clEmail != null) {
            ViewClicks.clicks(binding.clEmail).throttled().subscribe(
                EmailRowClickConsumer(this, 0)
            )
        }
        if (binding.clNick != null) {
            ViewClicks.clicks(binding.clNick).throttled().subscribe(
                NicknameRowClickConsumer(this, 0)
            )
        }
        // The cleanup and the LOGOUT post run whatever the emitted value is. For example, emitting
        // false wipes the data but keeps this screen open.
        appViewModel.automaticStatus.observe(this) {
            lifecycleScope.launch {
                // 暂停 1 秒钟
                delay(1000)
                MMKV.mmkvWithID("driving").clearAll()
                MainManager.resetRecordingState()
                AppFilesCleaner.clearAppFiles()
                RxNPBusUtils.post("LOGOUT")
                if (it) {
                    // 跳转到登录页面
                    val intent = Intent(this@AccountDetailActivity, LoginActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    // finish() takes this screen off the back stack, so Back from the login page
                    // does not return to this account page.
                    finish()
                }
            }
        }
        appViewModel.userInfo.observe(this) {
            val email = it?.email
            val nickName = it?.nickName
            val companyName = it?.companyName
            val phone = it?.phone
            if (!TextUtils.isEmpty(email)) {
                binding.tvEmail?.text = email?.replace(Regex("(\\w{2})\\w*(\\w)(@\\w+\\.\\w+)"), "$1****$2$3")

            }
            // A null or empty value leaves the row's previous text in place rather than clearing
            // it.
            if (!TextUtils.isEmpty(nickName)) {
                // A nickname equal to the phone number is masked the same way as the account
                // number.
                if (phone == nickName) {
                    binding.tvNick?.text = nickName?.let { ValidatorUtils.maskPhoneNumber(it) }
                }else{
                    binding.tvNick?.text = nickName
                }

            }
            // The company row is hidden for a null or empty name and shown again once a name
            // arrives.
            if (TextUtils.isEmpty(companyName)) {
                ViewVisibility.hide(binding.clCompany)
            } else {
                binding.tvCompany.text = companyName
                ViewVisibility.show(binding.clCompany)
            }
        }
        // The result itself is ignored: any emission fetches the user info again, which re-runs
        // the userInfo observer and refreshes the rows.
        appViewModel.workHourStatus.observe(this) { result ->
            appViewModel.getUserInfo()
        }
        // Runs the same delayed cleanup and LOGOUT post as automaticStatus, again navigating only
        // when the value is true.
        appViewModel.codeSentStatus.observe(this){
            // 注销
            lifecycleScope.launch {
                // 暂停 1 秒钟
                delay(1000)
                MMKV.mmkvWithID("driving").clearAll()
                MainManager.resetRecordingState()
                AppFilesCleaner.clearAppFiles()
                RxNPBusUtils.post("LOGOUT")
                if (it) {
                    // 跳转到登录页面
                    val intent = Intent(this@AccountDetailActivity, LoginActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    finish()
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing stored account becomes an empty string before it is masked.
        binding.tvAccount?.text = ValidatorUtils.maskPhoneNumber(StorageRegistry.instance.getStorage("key_driving").getString("USER_ACCOUNT_ACCOUNT") ?: "")
    }

    override fun initData(savedInstanceState: Bundle?) {
        appViewModel.getUserInfo()
    }


}
