/*
 * A ConstraintLayout card that inflates layout_home_card into itself and forwards taps, clicks,
 * touches and text edits to an optional LockListener, usually along with currentRecords.
 * currentRecords, onCardTapListener, expandedWidth and mapView are public and read only when an
 * event fires, so callers can set them after construction. animateExpand widens clExpandable to
 * expandedWidth, and drawJourney draws a route on mapView's map through TravelAmapPointManager.
 */
package com.daltador.report.nav.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.LatLng
import com.gyf.cactus.ext.rxLaunch
import com.daltador.report.R
import com.daltador.report.databinding.LayoutHomeCardBinding
import com.daltador.report.manager.TravelAmapPointManager
import com.daltador.report.pnetwork.bean.Records
import com.daltador.stepcounter.utils.LogUtils
import listeners.LockListener
import net.lucode.hackware.magicindicator.buildins.UIUtil
import viewclicks.ViewClicks
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.MainScope

class HomeCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Lazy, so the manager is created on the first drawJourney call.
     */
    private val mTravelPointManager by lazy {
        TravelAmapPointManager()
    }
    var currentRecords: Records? = null
    var onCardTapListener: LockListener? = null
    private lateinit var binding:LayoutHomeCardBinding
    /**
     * A null value is treated as 0 by animateExpand.
     */
    var expandedWidth: Int? = 0
    private lateinit var gestureDetector: GestureDetector
    /**
     * drawJourney reads this when it runs, so it must be assigned first or drawRoute receives a
     * null map.
     */
    var mapView: TextureMapView? = null

    fun animateExpand(){
        // This returns early when the card is already at least the target width. For example, a
        // measured width of 300 with expandedWidth 300 returns. A null or 0 expandedWidth always
        // returns, because measuredWidth is never negative.
        if((binding.clExpandable?.measuredWidth ?: 0) >= expandedWidth ?: 0){
            return
        }
        // The animation always starts from 40dp, not from the current width, and runs for 200 ms.
        val valueAnimator = ValueAnimator.ofInt(
            UIUtil.dip2px(context, 40.0), expandedWidth ?: 0
        ).setDuration(200)
        valueAnimator.addUpdateListener { animation ->
            val targetValue = animation.animatedValue as Int
            binding.clExpandable?.let {
                // The layoutParams are reassigned on each frame so the new width triggers a
                // relayout.
                val params = it.layoutParams
                params.width = targetValue
                it.layoutParams = params
            }
        }
        // The detail and extra sections become visible at once, before the width starts animating.
        binding.clDetail?.visibility = View.VISIBLE
        binding.clExtra?.visibility = View.VISIBLE
        valueAnimator.start()
    }

    // 初始化，inflate布局后，再用bind方法绑定到本控件
    init {
        // Because this view is the root, the inflated children attach directly to it, and the
        // returned view is this card.
        val view= LayoutInflater.from(context).inflate(R.layout.layout_home_card, this)

        // The binding must be set before the listeners below reference its views.
        binding=LayoutHomeCardBinding.bind(view)
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                // A single tap is confirmed only after the double-tap timeout passes, so a double
                // tap never reports a card click.
                onCardTapListener?.onCardClick(currentRecords)
                return super.onSingleTapConfirmed(e)
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                return super.onDoubleTap(e)
            }
        })
        // throttleFirst passes only the first click in each 2-second window. For example, clicks
        // at 0 s, 1 s and 2.5 s deliver only the ones at 0 s and 2.5 s.
        ViewClicks.clicks(binding.ivTertiary).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            onCardTapListener?.onCardClick(currentRecords)
        }
        ViewClicks.clicks(binding.ivSecondary).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            onCardTapListener?.onSecondaryClick()
        }
        ViewClicks.clicks(binding.ivPrimary).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            onCardTapListener?.onPrimaryClick(currentRecords)
        }
        ViewClicks.clicks(binding.clAction).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            onCardTapListener?.onActionClick()
        }
        binding.btnTouch?.setOnTouchListener { v, event ->
            onCardTapListener?.onCardTouch(currentRecords,event)
            // Returning false leaves the event unconsumed, so btnTouch still gets its normal touch
            // handling.
            false
        }
        binding.clOption?.setOnClickListener {
            onCardTapListener?.onOptionClick(currentRecords)
        }
        binding.clExpandable?.setOnClickListener {
            onCardTapListener?.onExpandClick()
        }
        binding.etSecondary?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // This reads the field's current text instead of s, and it fires after every
                // change, including programmatic ones.
                onCardTapListener?.onSecondaryTextChanged(currentRecords,binding.etSecondary?.text?.toString())
            }

        })
        binding.etTertiary?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                onCardTapListener?.onTertiaryTextChanged(currentRecords,binding.etTertiary?.text?.toString())
            }

        })
        binding.etPrimary?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                onCardTapListener?.onPrimaryTextChanged(currentRecords,binding.etPrimary?.text?.toString())
            }

        })
    }

    // 在地图上绘制行程轨迹
    fun drawJourney(start: LatLng?, end: LatLng?, points: List<LatLng>) {
        // Each call launches in a new MainScope. Failures are only logged, and success does
        // nothing.
        rxLaunch<Any?>(MainScope()) {
            block = {
                mTravelPointManager?.drawRoute(mapView?.map, start, end, points.toMutableList()) {}
            }
            onSuccess = {}
            onError = { LogUtils.d("HomeCardView", "drawJourney error: $it") }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        // Returning true claims the whole gesture, so the detector keeps getting the later events
        // it needs to detect taps.
        return true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LogUtils.d("haha", "onAttachedToWindow")

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        LogUtils.d("haha", "onDetachedFromWindow")
    }
}
