/*
 * Defines the about screen by overriding the BaseToolBarActivity hooks: it supplies a binding
 * inflater and a fixed title, fills the version label and attaches click handlers to the app icon
 * and three setting items.
 */
package com.daltador.report.nav.acts

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import com.daltador.report.common.base.BaseToolBarActivity
import com.daltador.report.databinding.ActivityAboutBinding
import handlers.DialogClickListener
import handlers.ClickHandler

/**
 * 关于界面
 */
class AboutActivity : BaseToolBarActivity<ActivityAboutBinding>() {
    override fun getBindingInflater(): (LayoutInflater) -> ActivityAboutBinding {
        return ActivityAboutBinding::inflate
    }

    override fun initTitle(): String {
        return "关于我们"
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.tvVersion?.text = StringBuilder().apply {
            append("版本号 v")
            append("1.1.0.8")
        }
    }

    /**
     * The subscriptions returned by subscribe are not kept, which is the result this annotation
     * silences.
     */
    @SuppressLint("CheckResult")
    override fun initListener() {
        // The icon gets a plain listener, so unlike the items below its clicks are not throttled.
        binding.appIcon?.setOnClickListener(ActivityClickListener(this, 0))
        // Throttled click streams for the setting items
        binding.itemFirst?.also {
            viewclicks.ViewClicks.clicks(it).throttled().subscribe(androidx.camera.view.b_2(this, 3))
        }
        binding.itemSecond?.also {
            viewclicks.ViewClicks.clicks(it).throttled().subscribe(ClickHandler(this, 2))
        }
        binding.itemThird?.also {
            viewclicks.ViewClicks.clicks(it).throttled().subscribe(DialogClickListener(this, 3))
        }
    }

    @JvmField
    var counter = DEFAULT_VALUE

    @JvmField
    var timestamp: Long = 0

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
