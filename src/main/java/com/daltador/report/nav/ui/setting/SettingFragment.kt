/*
 * A settings screen that sends taps on its rows to navigation actions, the system location
 * settings, toasts or a journey sync, and shows stored flags in row subtitles and a switch. The
 * key-value storages "driving" and "key_driving" are read in loadLazyData and onResume, and
 * "driving" is written after a sync succeeds. AppViewModel LiveData feeds the update-check result
 * and the auto-classify switch. The event bus brings detection state in and sends a JOURNEY_SYNC
 * event out. The loading indicator that initData shows stays up until nickNameUpdateStatus first
 * emits.
 */
package com.daltador.report.nav.ui.setting

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import cn.hutool.core.date.DateTime
import com.daltador.report.MileageApp
import com.daltador.report.R
import com.daltador.report.manager.AppUpdateManager
import com.daltador.report.nav.base.BaseFragment
import com.daltador.report.common.base.utils.RxBusDisposables
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.databinding.FragmentSettingBinding
import com.daltador.report.nav.acts.viewmodel.AppViewModel
import com.daltador.report.nav.ui.dialogs.AppUpdateDialog
import com.daltador.report.pnetwork.rxbean.DetectionBean
import com.daltador.report.utils.ToastUtils
import com.daltador.report.utils.runInLifeCycle
import com.daltador.stepcounter.core.manager.MainManager
import com.daltador.stepcounter.db.DBJourneyHelper
import viewclicks.ViewClicks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.storage.StorageRegistry

/**
 * Gets its binding from createBinding and fills it through the initData, initListener and
 * loadLazyData overrides of BaseFragment.
 */
class SettingFragment : BaseFragment<FragmentSettingBinding>() {

    private val viewModel: AppViewModel by viewModels()

    companion object {
        @JvmField
        val updata = 0
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentSettingBinding =
        FragmentSettingBinding.inflate(inflater, group, false)

    /**
     * Shows loading, syncs journeys for the current driver, then turns the result into a flag that
     * picks the toast and any stored sync time.
     */
    private fun syncJourney() {
        showLoading()
        lifecycleScope.launch(Dispatchers.Main) {
            // A missing or non-numeric stored id falls back to MainManager.getUserId(); for
            // example "" gives null from toIntOrNull, so the manager's id is used.
            val driverId = StorageRegistry.instance.getStorage("driving").getString("user_id") ?: ""
            val sync = DBJourneyHelper.syncData(driverId.toIntOrNull() ?: MainManager.getUserId())
            // A failed upload reports -3 and a sync already running any other code.
            (if (sync.failedCount > 0) -3 else if (sync.alreadyRunning) -1 else 200).let(
                { errorFlag ->
                    runInLifeCycle {
                        // Closes the indicator opened at the start of syncJourney, whatever the
                        // outcome.
                        hideLoading()
                        when (errorFlag) {
                            200 -> {
                                ToastUtils.showFragmentToast(this@SettingFragment, "行程同步完成")
                                // This stored value is what onResume reads back later to rebuild
                                // the last-sync subtitle.
                                var time = DateTime.now().toStringDefaultTimeZone()
                                StorageRegistry.instance.getStorage("driving").putString("sync_time", time)
                                binding.itemSync?.setSubtitle("最后一次同步时间：${DateTime.now().toStringDefaultTimeZone()}")
                                // Tells other bus subscribers that journey data has changed.
                                RxNPBusUtils.post("JOURNEY_SYNC")
                            }

                            -3 -> {
                                ToastUtils.showFragmentToast(this@SettingFragment, "行程上传失败")
                            }

                            else -> {
                                ToastUtils.showFragmentToast(this@SettingFragment, "行程同步失败，稍后再尝试")
                            }

                        }
                    }
                })
        }
    }

    /**
     * The loading shown here is hidden by the nickNameUpdateStatus observer in initListener, so
     * that LiveData must emit or the indicator stays visible.
     */
    override fun initData() {
        showLoading()
        viewModel.getIsAutomatic()
    }

    /**
     * Each click subscription's Disposable is discarded, which the CheckResult suppression allows.
     */
    @SuppressLint("CheckResult")
    override fun initListener() {
        val mBinding = binding
        mBinding.itemResetPassword?.run {
            // Throttled clicks collapse rapid repeat taps, so a double tap does not push the same
            // destination twice.
            ViewClicks.clicks(this).throttled().subscribe {
                requireActivity().findNavController(R.id.nav_host_fragment_driving)
                    .navigate(R.id.action_settingFragment_to_resetPasswordFragment)
            }
        }
        mBinding.itemAccount?.run {
            ViewClicks.clicks(this).throttled().subscribe {
                requireActivity().findNavController(R.id.nav_host_fragment_driving)
                    .navigate(R.id.action_settingFragment_to_totalNickFragment)
            }
        }
        mBinding.itemSettingTime?.run {
            ViewClicks.clicks(this).throttled().subscribe {
                requireActivity().findNavController(R.id.nav_host_fragment_driving)
                    .navigate(R.id.action_settingFragment_to_settingTimeFragment)
            }
        }

        mBinding.layoutLocation?.run {
            ViewClicks.clicks(this).throttled().subscribe {
                val mIntent = Intent()
                // This system action opens the device's location source settings outside the app.
                mIntent.action = "android.settings.LOCATION_SOURCE_SETTINGS"
                requireContext().startActivity(mIntent)
            }
        }

        mBinding.itemSdkVersion?.run {
            ViewClicks.clicks(this).throttled().subscribe {
                // Shows VERSION_CODE from the "driving" storage, or 0 if it was never stored.
                ToastUtils.showFragmentToast(this@SettingFragment, "SDK version:" + StorageRegistry.instance.getStorage("driving").getInt("VERSION_CODE", 0))
            }
        }

        mBinding.itemDetection?.run {
            ViewClicks.clicks(this).throttled().subscribe {
                //Detection开关
                requireActivity().findNavController(R.id.nav_host_fragment_driving)
                    .navigate(R.id.action_settingFragment_to_detectionFragment)

            }
        }
        mBinding.itemAbout?.run {
            ViewClicks.clicks(this).throttled().subscribe {
            }
        }

        mBinding.itemBack?.run {
            ViewClicks.clicks(this).throttled().subscribe {
                activity?.onBackPressed()
            }
        }

        mBinding.itemDeleteFavourite?.run {
            ViewClicks.clicks(this).throttled().subscribe {
                requireActivity().findNavController(R.id.nav_host_fragment_driving).navigate(R.id.action_settingFragment_to_deleteFavouriteFragment)
            }
        }

        mBinding.itemSwitchAccount?.run {
            ViewClicks.clicks(this).throttled().subscribe {
                requireActivity().findNavController(R.id.nav_host_fragment_driving)
                    .navigate(R.id.action_settingFragment_to_loginTwoFragment)
            }
        }

        mBinding.itemSync?.run {
            ViewClicks.clicks(this).throttled().subscribe {
                syncJourney()
            }
        }

        // Keeps the detection subtitle in step with DetectionBean events: a checked bean shows
        // "开", and a null or unchecked one shows "关". The subscription is registered with
        // RxBusDisposables under this fragment.
        RxBusDisposables.addDisposable(RxNPBusUtils.bus.ofType(DetectionBean::class.java).subscribe({ detectionBean: DetectionBean? ->
            if (detectionBean != null && detectionBean.isChecked) {
                binding.itemDetection?.setSubtitle("开")
            } else {
                binding.itemDetection?.setSubtitle("关")
            }
        }, { }), this)

        // A null result, a reported version that is not newer than the fixed string, or any
        // exception all end in the "已是最新版本" toast. Only a newer version opens AppUpdateDialog,
        // passed true as its last argument when isUpdate is 1.
        viewModel.updateResult.observe(this, Observer { updateBean ->
            try{
                updateBean?.let {
                    if (AppUpdateManager.isNewerVersion(it.appVersion ?: "", "1.1.0.8")) {
                        AppUpdateDialog.show(childFragmentManager, it.description ?: "", it.isUpdate == 1)
                    } else {
                        ToastUtils.showToastText(MileageApp.app, "已是最新版本")
                    }
                } ?: ToastUtils.showToastText(MileageApp.app, "已是最新版本")
            }catch (e:Exception) {
                ToastUtils.showToastText(MileageApp.app, "已是最新版本")
            }

        })

        // Sets the auto-classify switch from this LiveData's Boolean and ends the loading started
        // in initData.
        viewModel.nickNameUpdateStatus.observe(this, {
            hideLoading()
            binding.switchAutoClassify.isChecked = it
        })

    }

    override fun loadLazyData() {
        //Detection
        if (StorageRegistry.instance.getStorage("key_driving").getBoolean("detection_status", true)) {
            binding.itemDetection?.setSubtitle("开")
        } else {
            binding.itemDetection?.setSubtitle("关")
        }

        // isAutomatic
        binding.switchAutoClassify?.isChecked = StorageRegistry.instance.getStorage("driving").getBoolean("ISAUTOMATIC_CLASSIFIED", false)

    }

    /**
     * The bus registration tied to this fragment is released before the base class tears the
     * fragment down.
     */
    override fun onDestroy() {
        RxNPBusUtils.unregister(this)
        super.onDestroy()
    }

    /**
     * Runs on every return to this screen, so values changed on the child screens show up without
     * a reload.
     */
    override fun onResume() {
        super.onResume()

        // The same read as in loadLazyData, repeated so the switch reflects the stored flag after
        // each resume.
        binding.switchAutoClassify?.isChecked = StorageRegistry.instance.getStorage("driving").getBoolean("ISAUTOMATIC_CLASSIFIED", false)

        binding.itemAccount?.let {
            // An account that was never stored gives an empty subtitle.
            it.setSubtitle(StorageRegistry.instance.getStorage("key_driving").getString("USER_ACCOUNT_ACCOUNT")
                ?: "")
        }

        var syncTime = StorageRegistry.instance.getStorage("driving").getString("sync_time") ?: ""
        // Before any successful sync no time is stored, so the sync row's subtitle is left as it
        // is.
        if (!TextUtils.isEmpty(syncTime)) {
            binding.itemSync?.setSubtitle("最后一次同步时间：${StorageRegistry.instance.getStorage("driving").getString("sync_time") ?: ""}")
        }
    }


}
