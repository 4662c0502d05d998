/*
 * Shows the help screen and sends taps on its three entries to the user rights, user protocol and
 * privacy policy destinations. Each click stream is throttled through ViewClicks before
 * navigating, and the data and observer hooks set nothing up.
 */
package com.daltador.report.nav.ui.help

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import com.daltador.report.R
import com.daltador.report.nav.base.BaseFragment
import com.daltador.report.databinding.FragmentHelpBinding

import viewclicks.ViewClicks

class HelpFragment : BaseFragment<FragmentHelpBinding>() {

    companion object
    {
        const val DEFAULT_ID = 0
    }


    /**
     * The layout is inflated without attaching, since the fragment's container attaches the
     * returned root.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentHelpBinding.inflate(inflater, container, false)


    /**
     * A binding field is nullable when its view is missing from some variant of the layout, so
     * each entry is wired only if present. The subscriptions' return values are not kept, which
     * the CheckResult suppression covers.
     */
    @SuppressLint("CheckResult")
    override fun initListener() {
        binding.userRight?.let {
            ViewClicks.clicks(it).throttled()
                .subscribe { findNavController().navigate(R.id.userRightFragment) }
        }
        binding.userProtocol?.let {
            ViewClicks.clicks(it).throttled()
                .subscribe { findNavController().navigate(R.id.userProtocolFragment) }
        }
        binding.privacyPolicy?.let {
            ViewClicks.clicks(it).throttled()
                .subscribe { findNavController().navigate(R.id.privacyPolicyFragment) }
        }
    }

    override fun initData() {

    }

    override fun initObservers() {

    }
}
