package com.daltador.report.widget

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.concurrent.TimeUnit

/**
 * A text button that counts down (the verification-code button). While counting it shows
 * countDownText followed by the time left, then normalText again when onFinishListener runs.
 */
class CountDownTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    /** Marks a listener of the countdown's screen. */
    interface CountDownListener

    var normalText: String = ""
    var countDownText: String = ""
    /** Keeps counting while the screen is closed: reopened, it goes on with the time left. */
    var closeKeepCountDown = false
    var countDownClickable = false
    /** Shows the time left as mm:ss rather than a plain number. */
    var showFormatTime = false
    var intervalUnit: TimeUnit = TimeUnit.SECONDS
    var onFinishListener: (() -> Unit)? = null

    private val tick = object : Runnable {
        override fun run() {
            val left = endTimes[id]?.minus(SystemClock.elapsedRealtime()) ?: 0L
            if (left <= 0) {
                endTimes.remove(id)
                isClickable = true
                onFinishListener?.invoke()
            } else {
                val units = (left + intervalUnit.toMillis(1) - 1) / intervalUnit.toMillis(1)
                val seconds = intervalUnit.toSeconds(units)
                text = countDownText + if (showFormatTime) "%02d:%02d".format(seconds / 60, seconds % 60) else "${seconds}s"
                postDelayed(this, intervalUnit.toMillis(1))
            }
        }
    }

    /** Starts counting down from [COUNT] units of intervalUnit. */
    fun start() {
        endTimes[id] = SystemClock.elapsedRealtime() + intervalUnit.toMillis(COUNT)
        isClickable = countDownClickable
        removeCallbacks(tick)
        tick.run()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (closeKeepCountDown && endTimes.containsKey(id)) {
            isClickable = countDownClickable
            tick.run()
        }
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(tick)
        if (!closeKeepCountDown) endTimes.remove(id)
        super.onDetachedFromWindow()
    }

    companion object {
        const val COUNT = 60L
        private val endTimes = HashMap<Int, Long>()
    }
}
