/*
 * An empty-state page that inflates layout_classified_empty_page into itself and wires its
 * buttons: one calls the listener's startTrip, another posts an EvRefresh event on the default
 * EventBus, and setClick hands the send-report tap to the caller. Both wired taps are throttled to
 * one per three seconds.
 */
package com.daltador.report.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import listeners.EmptyStateListener
import com.daltador.report.R
import com.daltador.report.databinding.LayoutClassifiedEmptyPageBinding
import org.greenrobot.eventbus.EventBus
import viewclicks.ViewClicks.clicks
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmOverloads

class HomeEmptyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = defaultValue
) : ConstraintLayout(context, attrs, defStyle) {
    private var listener: EmptyStateListener? = null

    /**
     * Can be set any time after construction, because the tap handler reads the field when it
     * fires; until then that tap does nothing.
     */
    fun setListener(listener: EmptyStateListener) {
        this.listener = listener
    }

    lateinit var binding: LayoutClassifiedEmptyPageBinding

    init {
        val rootView = LayoutInflater.from(context).inflate(
            R.layout.layout_classified_empty_page,
            this, false
        )
        addView(rootView)

        binding = LayoutClassifiedEmptyPageBinding.bind(rootView)

        clicks(binding.ivOpenAuto).throttleFirst(3, TimeUnit.SECONDS).subscribe {
            listener?.startTrip()
        }
        clicks(binding.secondButton).throttleFirst(3, TimeUnit.SECONDS).subscribe {
            EventBus.getDefault().post(EvRefresh())
        }
    }

    /** What a tap on "send the month's report" does; null does nothing. */
    fun setClick(click: OnClickListener?) {
        binding.tvSendReport.setOnClickListener(click)
    }

    companion object {
        const val defaultValue: Int = 0
    }
}
