/*
 * Shows the signed-in user's account details and routes their edits and session endings through
 * the activity-scoped AppViewModel. initData requests the user info and observes the view model's
 * events. User info fills the masked e-mail, nickname and company rows, and nickname or login
 * events trigger a refetch. Logout and config events clear the stored session after a short delay.
 * initView shows the stored account once, and initListeners attaches click handlers that each take
 * this activity. The view model is public so the input listeners in this package can call its
 * update methods.
 */
package com.daltador.report.newui.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.daltador.report.common.base.BaseActivity
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.databinding.ActivityAccountBinding
import com.daltador.report.dialogs.DialogActionListener
import com.daltador.report.dialogs.DialogClickListener
import com.daltador.report.dialogs.MultiActionClickListener3
import com.daltador.report.dialogs.MultiEventHandler
import com.daltador.report.dialogs.UpdateUserDialog
import com.daltador.report.dialogs.ViewActionClickListener
import com.daltador.report.newui.viewmodel.AppViewModel
import com.daltador.report.utils.AppFilesCleaner
import com.daltador.report.utils.ValidatorUtils
import com.daltador.stepcounter.core.manager.MainManager
import com.tencent.mmkv.MMKV
import visibility.ViewVisibility
import handlers.AppHandlers
import app.storage.StorageRegistry
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AccountDetailActivity : BaseActivity<ActivityAccountBinding>(
    ActivityAccountBinding::inflate
) {
    /**
     * The viewModels delegate ties one instance to this activity, so it outlives configuration
     * changes while the listeners share it.
     */
    val appViewModel by viewModels<AppViewModel>()

    override fun initData() {
        appViewModel.fetchUserInfo()
        appViewModel.logoutEvent.observe(this) { toLogin ->
            // Clear the local session, then return to the login screen if asked to
            lifecycleScope.launch {
                // The delay runs in lifecycleScope, so if the activity is destroyed first the
                // coroutine is cancelled and nothing is cleared or navigated.
                delay(1000)
                // Every key in the "driving" MMKV instance is wiped first, then recording state
                // and files; the LOGOUT bus post comes last, after the clearing has finished.
                MMKV.mmkvWithID("driving").clearAll()
                MainManager.resetRecordingState()
                AppFilesCleaner.clearAppFiles()
                RxNPBusUtils.post("LOGOUT")
                if (toLogin) {
                    // When toLogin is false the data is still cleared but this screen stays open;
                    // finish() keeps back navigation from returning here.
                    startActivity(Intent(this@AccountDetailActivity, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    finish()
                }
            }
        }
        appViewModel.userInfo.observe(this) { userInfoData ->
            val userEmail = if (userInfoData != null) userInfoData.email else null
            // A null userInfoData makes every field null, so the e-mail and nickname rows keep
            // their earlier text while the company row is hidden.
            val nickName = if (userInfoData != null) userInfoData.nickName else null
            val userPhone = if (userInfoData != null) userInfoData.phone else null
            val companyName = if (userInfoData != null) userInfoData.companyName else null
            if (!TextUtils.isEmpty(userEmail)) {
                // Keep the first two and the last character of the local part, mask the rest
                mViewBinding?.textThree?.setText(
                    userEmail?.replace(
                        "(\\w{2})\\w*(\\w)(@\\w+\\.\\w+)".toRegex(),
                        "$1****$2$3"
                    )
                )
            }
            if (!TextUtils.isEmpty(nickName)) {
                // Only a nickname identical to the phone number is masked like a phone number; any
                // other nickname is shown as stored.
                if (userPhone == nickName) {
                    mViewBinding?.textFour?.setText(
                        if (nickName != null) ValidatorUtils.maskPhoneNumber(nickName) else null
                    )
                } else {
                    mViewBinding?.textFour?.setText(nickName)
                }
            }
            // An empty or null company name hides the whole first container instead of showing a
            // blank row.
            if (TextUtils.isEmpty(companyName)) {
                ViewVisibility.hide(mViewBinding!!.firstContainer)
            } else {
                mViewBinding!!.textOne.setText(companyName)
                ViewVisibility.show(mViewBinding!!.firstContainer)
            }
        }
        // An accepted nickname or e-mail closes its dialog; the refetch repaints the row.
        appViewModel.nickNameEvent.observe(this) { success ->
            if (success) {
                (supportFragmentManager.findFragmentByTag("UpdateUserDialog") as? UpdateUserDialog)
                    ?.let { MultiEventHandler(it, 0).accept(success) }
                appViewModel.fetchUserInfo()
            }
        }
        // Any login event refetches user info, whatever value it carries.
        appViewModel.loginEvent.observe(this) {
            appViewModel.fetchUserInfo()
        }
        // Runs the same clearing sequence as logoutEvent, so a change to one should be mirrored in
        // the other.
        appViewModel.configEvent.observe(this) { toLogin ->
            // Clear the local session, then return to the login screen if asked to
            lifecycleScope.launch {
                delay(1000)
                MMKV.mmkvWithID("driving").clearAll()
                MainManager.resetRecordingState()
                AppFilesCleaner.clearAppFiles()
                RxNPBusUtils.post("LOGOUT")
                if (toLogin) {
                    startActivity(Intent(this@AccountDetailActivity, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    finish()
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun initListeners() {
        mViewBinding?.let {
            // Every click handler gets this activity and the same index 1.
            it.btnCommit?.setOnClickListener(MultiActionClickListener3(this, 1))
        }
        mViewBinding?.let {
            it.textTwo?.setOnClickListener(DialogActionListener(this, 1))
        }
        mViewBinding?.let {
            it.secondContainer?.setOnClickListener(ViewActionClickListener(this, 1))
        }
        mViewBinding?.let {
            it.thirdContainer?.setOnClickListener(DialogClickListener(this, 1))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Read once at view setup from the "key_driving" storage; a missing or null value becomes
        // an empty string before masking, and userInfo updates never refresh it.
        mViewBinding?.textFive?.setText(
            ValidatorUtils.maskPhoneNumber(
                StorageRegistry.getStorage("key_driving").getString("USER_ACCOUNT_ACCOUNT", "") ?: ""
            )
        )
    }

    override fun getHandler(): Handler {
        return AppHandlers.handler
    }

    override fun initTitle(): String {
        return "账户"
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
