/*
 * Hosts a toggle that starts or stops TrackingService and two text views that open the driving
 * report and routes screens. The toggle's initial state is read from the "key_driving" storage,
 * and the view model's work-hour status triggers a user-info fetch whenever it turns true.
 */
package com.daltador.report.nav.ui.detection

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.jakewharton.rxbinding2.view.RxView
import com.daltador.report.nav.base.BaseFragment
import com.daltador.report.databinding.FragmentDetectionBinding
import com.daltador.report.nav.acts.viewmodel.AppViewModel
import app.storage.StorageRegistry
import java.util.concurrent.TimeUnit

class DetectionFragment : BaseFragment<FragmentDetectionBinding>() {

    val appViewModel: AppViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentDetectionBinding.inflate(inflater, container, false)
    }

    @SuppressLint("CheckResult")
    override fun initListener() {
        // Every change of the switch, whether from a tap or from code, shows a toast and starts or
        // stops the service.
        binding.toggle?.setOnCheckedChangeListener { _, isChecked ->
            showReportToast("isChecked:  $isChecked")
            if (isChecked) {
                TrackingService.startService(requireContext())
            } else {
                TrackingService.stopService(requireContext())
            }
        }

        // A false status does nothing, so the service is not stopped here.
        appViewModel.workHourStatus.observe(this) { isChecked ->
            if (isChecked) {
                appViewModel.getUserInfo()
            }
        }
        binding.titleText?.let { textView ->
            RxView.clicks(textView).throttleFirst(2, TimeUnit.SECONDS).subscribe {
                goPage(DrivingReportActivity::class.java)
            }
        }

        binding.subtitleText?.let { textView ->
            RxView.clicks(textView).throttleFirst(2, TimeUnit.SECONDS).subscribe {
                goPage(RoutesActivity::class.java)
            }
        }
    }

    override fun loadLazyData() {
        // When nothing is stored, the toggle starts checked. If the listener is already attached
        // and this value differs from the current state, the service is started or stopped.
        binding.toggle?.isChecked = StorageRegistry.getStorage("key_driving").getBoolean(
            "detection_status", true)
    }

    override fun release() {

    }
}
