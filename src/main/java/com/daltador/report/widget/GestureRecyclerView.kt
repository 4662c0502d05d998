/*
 * A RecyclerView that lets two fingers drag two neighbouring items of view type 2 toward each
 * other and, once either has moved far enough, asks in a dialog whether to merge them, reporting
 * their adapter positions through onSwapListener. dispatchTouchEvent runs the whole gesture before
 * normal dispatch: the second finger landing picks and records the pair, moves shift their
 * translationY, and the first finger lifting chooses between the dialog and an animated return.
 * interactionLocked swallows every event while the dialog is up, and animating makes the list
 * intercept touches from its children during the return animation.
 */
package com.daltador.report.widget

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.daltador.stepcounter.utils.logTag
import kotlin.jvm.JvmOverloads
import kotlin.math.abs

class GestureRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = defaultValue
) : RecyclerView(context, attrs, defStyle) {
    /**
     * Y of pointer 0 and of pointer 1 when the second finger went down; move deltas are measured
     * from these.
     */
    private var startY = 0f
    private var secondStartY = 0f
    private var firstView: View? = null
    private var secondView: View? = null
    /**
     * Each item's translationY when the pair was picked; drags are added to these and the return
     * animation goes back to them.
     */
    private var firstStartTranslationY = 0f
    private var secondStartTranslationY = 0f
    /**
     * swapPending is set once a move has shifted the pair and cleared when a finger lifts or the
     * stream is cancelled; swapConfirmed stays set from showing the dialog until it is dismissed,
     * so a further lift cannot open another.
     */
    private var swapPending = false
    private var swapConfirmed = false
    var dialog: AlertDialog? = null
    /**
     * Minimum finger travel in pixels before a move counts as a drag, taken from the platform's
     * scaled touch slop.
     */
    private val touchSlop: Int
    // 🔒 交互锁：Dialog 弹出期间锁止所有悬浮操作
    private var interactionLocked = false
    // 两指按下时哪根手指在上方
    enum class TouchOrder {
        TOP_FIRST,
        BOTTOM_FIRST
    }

    private var touchOrder: TouchOrder = TouchOrder.BOTTOM_FIRST
    /**
     * Called after the user confirms, with the position of the item under the higher finger first
     * and the other item second.
     */
    var onSwapListener: ((Int, Int) -> Unit)? = null

    private val TAG = "GestureRecyclerView"
    var scrollEnabled = true
    /**
     * Set when a return animation starts and cleared only when the second item's animation ends or
     * is cancelled.
     */
    private var animating = false

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        isClickable = true
        isFocusable = true
    }

    /**
     * Past the lock check, events with more than one pointer are not intercepted, so a two-finger
     * drag is not taken over as a scroll; with scrolling off nothing is intercepted.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // 🔴 Dialog 期间或回弹动画中直接拦截所有事件
        if (interactionLocked || animating) {
            return true
        }
        if (ev != null && ev.pointerCount > 1) {
            return false
        }
        return scrollEnabled && super.onInterceptTouchEvent(ev)
    }

    /**
     * With scrollEnabled false the list handles none of its own touches, so it neither scrolls nor
     * consumes them.
     */
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return scrollEnabled && super.onTouchEvent(e)
    }

    /**
     * Same as assigning scrollEnabled directly.
     */
    fun setScrollEnable(enable: Boolean) {
        scrollEnabled = enable
    }

    /**
     * Every branch ends in normal dispatch except the locked case, which consumes the event before
     * any child or scroll handling sees it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // 🔒 Dialog 未关闭前禁止新交互
        if (interactionLocked) {
            return true
        }

        if (ev == null) return super.dispatchTouchEvent(ev)
        val action = ev.actionMasked
        when (action) {
            MotionEvent.ACTION_POINTER_DOWN -> {
                // Only the moment the second finger lands starts a pair; a third finger is
                // ignored.
                if (ev.pointerCount != 2) return super.dispatchTouchEvent(ev)
                val x1 = ev.getX(0)
                val y1 = ev.getY(0)
                val x2 = ev.getX(1)
                val y2 = ev.getY(1)

                firstView = findChildViewUnder(x1, y1)
                secondView = findChildViewUnder(x2, y2)

                if (firstView == null || secondView == null) return super.dispatchTouchEvent(ev)

                val pos1 = getChildAdapterPosition(firstView!!)
                val pos2 = getChildAdapterPosition(secondView!!)
                // A pair is recorded here when the items are one or two positions apart, e.g.
                // positions 3 and 5; the move step then shifts only pairs at most one apart.
                val posDiff = Math.abs(pos1 - pos2)
                if (posDiff != 1 && posDiff != 2) return super.dispatchTouchEvent(ev)
                if (firstView === secondView) return super.dispatchTouchEvent(ev)

                val holder1 = getChildViewHolder(firstView!!)
                val holder2 = getChildViewHolder(secondView!!)
                val viewType1 = holder1.getItemViewType()
                val viewType2 = holder2.getItemViewType()
                logTag(TAG)
                // Only items of view type 2 can be dragged; any other pair clears the recorded
                // views, which stops the move step from acting.
                if (viewType1 == 2 && viewType2 == 2) {
                    firstStartTranslationY = firstView!!.getTranslationY()
                    secondStartTranslationY = secondView!!.getTranslationY()
                    startY = y1
                    secondStartY = y2
                    // ✅ 在这个关键时机锁手势方向
                    touchOrder = if (startY < secondStartY) {
                        TouchOrder.TOP_FIRST
                    } else {
                        TouchOrder.BOTTOM_FIRST
                    }
                } else {
                    firstView = null
                    secondView = null
                }
            }

            // The first finger to lift ends the gesture, since swapPending is cleared here and a
            // later lift finds nothing pending.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                if (swapPending) {
                    // 两个 item 的高度
                    val firstCardHeight = firstView?.height ?: 0
                    val secondCardHeight = secondView?.height ?: 0

                    // A drag counts once either item has moved at least a fifth of its own height,
                    // e.g. a 200 px card needs 40 px, so a 60 px move passes.
                    val firstThreshold = firstCardHeight / 5
                    val secondThreshold = secondCardHeight / 5

                    val firstDeltaY = if (firstView != null) {
                        firstView!!.translationY - firstStartTranslationY
                    } else {
                        0f
                    }
                    val secondDeltaY = if (secondView != null) {
                        secondView!!.translationY - secondStartTranslationY
                    } else {
                        0f
                    }

                    // 位移在 1/5 高度到整个高度之间视为有效
                    val firstCondition = firstThreshold <= abs(firstDeltaY)
                            && abs(firstDeltaY) <= firstCardHeight

                    val secondCondition = secondThreshold <= abs(secondDeltaY)
                            && abs(secondDeltaY) <= secondCardHeight

                    if ((firstCondition || secondCondition) && swapConfirmed == false) {
                        swapConfirmed = true
                        interactionLocked = true   // 🔒 弹窗期间禁止一切新手势

                        val first = firstView
                        val second = secondView
                        // The pair is captured in locals so the dialog buttons act on the views
                        // from this gesture.
                        if (first != null && second != null) {
                            dialog = AlertDialog.Builder(context)
                                .setTitle("温馨提示")
                                .setMessage("是否合并行程？")
                                .setNegativeButton("取消") { dialog, _ ->
                                    animating = true
                                    // 取消：回弹
                                    resetViewsPosition()
                                    dialog.dismiss()
                                }
                                .setPositiveButton("确定") { dialog, _ ->
                                    val from: Int
                                    val to: Int

                                    // The higher finger's item always becomes from: with TOP_FIRST
                                    // that is pointer 0's view, with BOTTOM_FIRST pointer 1's.
                                    // Positions are looked up when the button is pressed, and
                                    // confirming leaves both items where they were dragged.
                                    when (touchOrder) {
                                        TouchOrder.TOP_FIRST -> {
                                            // 前手指作为被移动项
                                            from = getChildAdapterPosition(first)
                                            to = getChildAdapterPosition(second)
                                        }
                                        TouchOrder.BOTTOM_FIRST -> {
                                            // 后手指作为被移动项
                                            from = getChildAdapterPosition(second)
                                            to = getChildAdapterPosition(first)
                                        }
                                    }

                                    // ✅ 用这两个位置调用排序 / 合并逻辑
                                    onSwapListener?.invoke(from, to)
                                    dialog.dismiss()
                                }
                                .setOnCancelListener {
                                    // Back or a tap outside the dialog returns both items, the
                                    // same as the negative button.
                                    animating = true
                                    resetViewsPosition()
                                }
                                .setOnDismissListener {
                                    // Every way the dialog closes passes through here, unlocking
                                    // input and allowing the next merge prompt.
                                    interactionLocked = false
                                    swapConfirmed = false
                                }
                                .create()
                            dialog!!.show()
                        }
                    } else {
                        // A drag that is too short, or a lift while a prompt is already confirmed,
                        // springs both items back.
                        animating=true
                        resetViewsPosition()
                    }
                    swapPending = false
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                // A cancelled stream returns any shifted pair to its start.
                if (swapPending) {
                    animating = true
                    resetViewsPosition()
                    swapPending = false
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // 🔧 防止 firstView/secondView 为 null 的情况
                if (firstView == null || secondView == null) {
                    return super.dispatchTouchEvent(ev)
                }

                // Moves with one finger left, or the same item under both fingers, fall through to
                // normal handling.
                if (ev.pointerCount < 2) return super.dispatchTouchEvent(ev)
                if (firstView === secondView) return super.dispatchTouchEvent(ev)

                val y1 = ev.getY(0)
                val y2 = ev.getY(1)

                val deltaY1 = y1 - startY
                val deltaY2 = y2 - secondStartY

                val holder1 = getChildViewHolder(firstView!!)
                val holder2 = getChildViewHolder(secondView!!)
                val type1 = holder1.getItemViewType()
                val type2 = holder2.getItemViewType()

                val index1 = getChildAdapterPosition(firstView!!)
                val index2 = getChildAdapterPosition(secondView!!)
                val posDiff = Math.abs(index1 - index2)

                // ✅ 有效对：相邻 + 同类型 + 超过 touchSlop
                val isValidPair =
                    abs(deltaY1) > touchSlop &&
                            abs(deltaY2) > touchSlop &&
                            type1 == 2 &&
                            type2 == 2 &&
                            posDiff <= 1

                // Both fingers must pass touchSlop, e.g. with a slop of 8 px a finger that has
                // moved 5 px leaves the pair still.
                if (!isValidPair) return super.dispatchTouchEvent(ev)

                swapPending = true

                // Each item may travel at most half its own height.
                val maxHeight1 = firstView?.let { it.height / 2 } ?: 0
                val maxHeight2 = secondView?.let { it.height / 2 } ?: 0

                // The items only move toward each other, the upper one down and the lower one up.
                // With TOP_FIRST and a 200 px item the limit is 100, so a finger delta of 150
                // gives 100 and a delta of -30 gives 0.
                val clampedY1 = when (touchOrder) {
                    TouchOrder.TOP_FIRST -> deltaY1.coerceIn(0f, maxHeight1.toFloat())
                    TouchOrder.BOTTOM_FIRST -> deltaY1.coerceIn(-maxHeight1.toFloat(), 0f)
                }
                val clampedY2 = when (touchOrder) {
                    TouchOrder.TOP_FIRST -> deltaY2.coerceIn(-maxHeight2.toFloat(), 0f)
                    TouchOrder.BOTTOM_FIRST -> deltaY2.coerceIn(0f, maxHeight2.toFloat())
                }

                // 移动必须相对“粘性基准点”
                firstView?.translationY = firstStartTranslationY + clampedY1
                secondView?.translationY = secondStartTranslationY + clampedY2
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Both items animate back to their start translation over 300 ms with deceleration; the
     * listener sits on the second item only, so animating stays set until that animation finishes.
     */
    private fun resetViewsPosition() {
        firstView?.animate()?.translationY(firstStartTranslationY)?.setDuration(300)?.setInterpolator(DecelerateInterpolator())?.start()
        secondView?.animate()?.translationY(secondStartTranslationY)?.setDuration(300)
            ?.setListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                    animating = false
                }

                override fun onAnimationEnd(animation: Animator) {
                    animating = false
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })?.setInterpolator(DecelerateInterpolator())?.start()

    }

    companion object {
        const val defaultValue: Int = 0
    }
}
