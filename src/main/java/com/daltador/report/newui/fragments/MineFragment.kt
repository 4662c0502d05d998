/*
 * The "Me" tab fills a horizontal banner list, shows two stored switch states and wires each
 * settings row to its handler. Switch state is read from storage in showSwitches. It runs once in
 * initView and again every time appViewModel.userInfo changes. That LiveData is refreshed on each
 * onResume, so returning from a settings screen updates the switches and banners.
 */
package com.daltador.report.newui.fragments

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.camera2.internal.compat.workaround.b_2
import androidx.camera.core.internal.c
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.storage.StorageRegistry
import cn.hutool.core.io.watch.a_2
import com.daltador.report.beans.BannerBean
import com.daltador.report.common.base.BaseFragment
import com.daltador.report.databinding.FragmentMineBinding
import com.daltador.report.dialogs.MultiEventHandler
import com.daltador.report.newui.activities.AccountDetailActivity
import com.daltador.report.newui.activities.CommonLocationActivity
import com.daltador.report.newui.activities.DrivesAutoTypeByLocationActivity
import com.daltador.report.newui.activities.DrivesCustomTypeActivity
import com.daltador.report.newui.activities.ExpenseCostActivity
import com.daltador.report.newui.activities.PermissionResultConsumer
import com.daltador.report.newui.activities.PushActivity
import com.daltador.report.newui.activities.QuestionActivity
import com.daltador.report.newui.activities.SuggestionActivity
import com.daltador.report.newui.activities.WorkingHourActivity
import com.daltador.report.newui.adapters.MineBannerAdapter
import com.daltador.report.newui.viewmodel.AppViewModel
import driving.prefs.DrivingPrefs
import handlers.ClickDispatcher
import handlers.ClickRouter
import viewclicks.ViewClicks

/**
 * The "Me" tab: membership banners, the auto-record and auto-classify switches and the rows that
 * open the account and setting screens.
 */
class MineFragment : BaseFragment<FragmentMineBinding>() {

    /**
     * Scoped to this fragment, so the user-info fetch and its observer live and die with it.
     */
    val appViewModel by viewModels<AppViewModel>()

    private val bannerAdapter by lazy { MineBannerAdapter() }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentMineBinding.inflate(inflater, container, false)

    override fun initView() {
        // Horizontal, so the three banners scroll side by side.
        binding.list.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.list.adapter = bannerAdapter
        // Rows 0 (user status), 1 (company edition) and 2 (free VIP) are what RowClickListener opens.
        bannerAdapter.setNewData((0..2).map { BannerBean().apply { type = it } }.toMutableList<Any?>())
        bannerAdapter.setOnItemClickListener(a_2(this))
        binding.versionItem.setSubtitle(DrivingPrefs.versionName)
        // Shows the stored switch states right away, before the first user-info answer arrives.
        showSwitches()
    }

    override fun initData() {
        // Each user-info answer re-reads the stored switches and redraws the banners, whose
        // content can depend on the user state.
        appViewModel.userInfo.observe(viewLifecycleOwner) {
            showSwitches()
            bannerAdapter.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume, which is how changes made on the settings screens reach this
        // tab.
        appViewModel.fetchUserInfo()
    }

    override fun initListener() {
        // The switches only show the state; their rows flip it through the dispatchers.
        binding.pushSwitch.isClickable = false
        binding.soundSwitch.isClickable = false
        // Both container rows use plain click listeners, not the throttled clicks used for the
        // rows below.
        binding.containerLayout.setOnClickListener(ClickDispatcher(this, 2))
        binding.footerLayout.setOnClickListener(ClickRouter(this, 4))
        // Each row's clicks go through ViewClicks.throttled(), so repeated fast taps reach the
        // consumer only once.
        ViewClicks.clicks(binding.aboutItem).throttled().subscribe(c(this, 3))
        ViewClicks.clicks(binding.vehicleItem).throttled().subscribe(b_2(this, DEFAULT_VALUE))
        ViewClicks.clicks(binding.themeItem).throttled().subscribe(PermissionResultConsumer(this, 1))
        ViewClicks.clicks(binding.logoutItem).throttled().subscribe(MultiEventHandler(this, 2))
        open(binding.accountItem, AccountDetailActivity::class.java)
        open(binding.editImage, AccountDetailActivity::class.java)
        open(binding.passwordItem, WorkingHourActivity::class.java)
        open(binding.privacyItem, DrivesAutoTypeByLocationActivity::class.java)
        open(binding.cacheItem, CommonLocationActivity::class.java)
        open(binding.shareItem, DrivesCustomTypeActivity::class.java)
        open(binding.updateItem, ExpenseCostActivity::class.java)
        open(binding.languageItem, PushActivity::class.java)
        open(binding.helpItem, QuestionActivity::class.java)
        open(binding.feedbackItem, SuggestionActivity::class.java)
    }

    /**
     * Opens screen on a throttled tap. activity?.let skips the start when the fragment is no
     * longer attached.
     */
    private fun open(view: View, screen: Class<*>) {
        ViewClicks.clicks(view).throttled().subscribe {
            activity?.let { startActivity(Intent(it, screen)) }
        }
    }

    /** Switch states as stored by the last user-info answer; the auto-classify rows follow it. */
    private fun showSwitches() {
        // Auto-classify defaults to off, so its dependent rows stay hidden until the stored flag
        // is true.
        val automatic = StorageRegistry.getStorage("driving").getBoolean("ISAUTOMATIC_CLASSIFIED", false)
        binding.pushSwitch.isChecked = automatic
        // Detection defaults to on. It is the same key_driving / detection_status flag that
        // TrackingService writes.
        binding.soundSwitch.isChecked = StorageRegistry.getStorage("key_driving").getBoolean("detection_status", true)
        // The two auto-classify rows and their divider are shown or hidden together, so no stray
        // divider is left when the rows are gone.
        val rowsVisibility = if (automatic) View.VISIBLE else View.GONE
        binding.privacyItem.visibility = rowsVisibility
        binding.passwordItem.visibility = rowsVisibility
        binding.divider.visibility = rowsVisibility
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
