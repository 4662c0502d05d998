package com.daltador.report.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.daltador.report.R
import com.daltador.report.databinding.HeaderLockDrivesBinding
import viewclicks.ViewClicks.clicks
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmOverloads

/**
 * A header that inflates header_lock_drives into itself and runs the onConfirm callback when its
 * start button is tapped, at most once per three seconds.
 */
class HomeLockView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = defaultValue
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Read when the tap fires, so it may be set or replaced after construction; while null the tap
     * does nothing.
     */
    var onConfirm: (() -> Unit)? = null
    lateinit var binding: HeaderLockDrivesBinding

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.header_lock_drives, this, false)
        addView(rootView)
        binding = HeaderLockDrivesBinding.bind(rootView)
        clicks(binding.ivStartButton).throttleFirst(3, TimeUnit.SECONDS).subscribe {
            onConfirm?.invoke()
        }

    }

    /**
     * Same as assigning onConfirm directly.
     */
    fun setConfirmListener(listener: () -> Unit) {
        onConfirm = listener
    }

    companion object {
        const val defaultValue: Int = 0
    }
}
