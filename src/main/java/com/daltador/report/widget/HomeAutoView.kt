/*
 * A header that inflates header_home_auto into itself and turns taps on its start button into
 * EvStartTrip events on the default EventBus.
 */
package com.daltador.report.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.daltador.report.R
import com.daltador.report.databinding.HeaderHomeAutoBinding
import org.greenrobot.eventbus.EventBus
import viewclicks.ViewClicks.clicks
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmOverloads

class HomeAutoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = defaultValue
) : FrameLayout(context, attrs, defStyle) {

    init {
        // ✅ 加载布局
        val rootView = LayoutInflater.from(context).inflate(
            R.layout.header_home_auto, this, false
        )
        addView(rootView)
        // ✅ 绑定 ViewBinding
        val binding = HeaderHomeAutoBinding.bind(rootView)
        // At most one event is posted per three seconds; taps after the first inside that window
        // are dropped.
        clicks(binding.btnStart).throttleFirst(3,TimeUnit.SECONDS).subscribe {
            EventBus.getDefault().post(EvStartTrip())
        }

    }

    companion object {
        const val defaultValue: Int = 0
    }

}
