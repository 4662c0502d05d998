package com.daltador.report.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * A text view that counts down after start(): it shows countDownText followed by the time left
 * (mm:ss when showFormatTime is set, else the count in intervalUnit), and normalText again when
 * the count ends.
 */
class CountDownTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** Marks the listeners of a count-down. */
    interface CountDownListener

    var normalText: String = ""
    var countDownText: String = ""
    /** Stops the count when the view leaves its window. */
    var closeKeepCountDown: Boolean = false
    /** Whether the view takes clicks while counting. */
    var countDownClickable: Boolean = false
    var showFormatTime: Boolean = false
    var intervalUnit: TimeUnit = TimeUnit.SECONDS
    var onFinishListener: (() -> Unit)? = null

    /** The nav login's names: prefix/suffix stand around the count, enabled = countDownClickable. */
    var prefix: String
        get() = countDownText
        set(value) { countDownText = value }
    var suffix: String = ""
    var enabled: Boolean
        @JvmName("isCountDownEnabled") get() = countDownClickable
        @JvmName("setCountDownEnabled") set(value) { countDownClickable = value }
    var unit: TimeUnit
        get() = intervalUnit
        set(value) { intervalUnit = value }
    /** Whether the last count has run out. */
    var finished: Boolean = false
    /** Starts a count on every click. */
    var isAutoStart: Boolean = false
    /** Told the time left (in intervalUnit) and the view's tag on every tick. */
    var listener: ((Long, Any?) -> Unit)? = null

    private var timer: CountDownTimer? = null

    /** Counts [time] intervals of intervalUnit down to zero. */
    fun start(time: Long = 60) {
        timer?.cancel()
        val interval = intervalUnit.toMillis(1)
        isClickable = countDownClickable
        finished = false
        timer = object : CountDownTimer(time * interval, interval) {
            override fun onTick(millisUntilFinished: Long) {
                val left = (millisUntilFinished + interval - 1) / interval
                val seconds = intervalUnit.toSeconds(left)
                text = countDownText + if (showFormatTime) {
                    String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
                } else {
                    left.toString()
                } + suffix
                listener?.invoke(left, tag)
            }

            override fun onFinish() {
                timer = null
                finished = true
                isClickable = true
                text = normalText
                onFinishListener?.invoke()
            }
        }.start()
    }

    override fun performClick(): Boolean {
        if (isAutoStart) start()
        return super.performClick()
    }

    override fun onDetachedFromWindow() {
        if (closeKeepCountDown) {
            timer?.cancel()
            timer = null
        }
        super.onDetachedFromWindow()
    }
}
