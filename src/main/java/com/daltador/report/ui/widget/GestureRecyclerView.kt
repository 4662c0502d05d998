/*
 * Adds a two-finger gesture to RecyclerView: it drags two nearby items of view type 2 toward each
 * other and, when released past a threshold, asks the user whether to merge them.
 * dispatchTouchEvent drives the whole flow. Pointer-down picks the two children and records their
 * start offsets and vertical order, move shifts them within half their height, and release either
 * shows the confirmation dialog or animates both back through resetPosition. touchLocked,
 * animating and dialogShown are shared by the dispatch, interception and dialog callbacks, and
 * swapListener receives the two items' tags when the user confirms.
 */
package com.daltador.report.ui.widget

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.daltador.stepcounter.utils.LogUtils
import kotlin.math.abs
import kotlin.math.absoluteValue

class GestureRecyclerView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = defaultValue
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Set while the items snap back after a release that did not reach the merge threshold;
     * onInterceptTouchEvent intercepts while it is true, and only the second child's animation
     * listener clears it.
     */
    private var animating: Boolean = false
    /**
     * Called on merge confirmation with the two dragged children's tags, read as Int; the tag of
     * the child under the lower pointer comes first.
     */
    var swapListener: ((current: Int, target: Int) -> Unit)? = null
    /**
     * Y positions of pointer index 0 and 1 when the second finger lands; move deltas are measured
     * from these.
     */
    private var firstDownY = 0f
    private var secondDownY = 0f
    /**
     * Children under the two pointers; they are set to null when the pair does not qualify, which
     * turns off the move handling.
     */
    private var firstChild: View? = null
    private var secondChild: View? = null
    /**
     * Translation each child had before the drag, restored by resetPosition and used as the base
     * for the new offsets.
     */
    private var firstStartTranslationY = 0f
    private var secondStartTranslationY = 0f
    /**
     * Becomes true once both pointers move beyond touch slop over two type-2 items; only then does
     * a release check for a merge.
     */
    private var isSwapping = false
    /**
     * Stops a second dialog from opening while one is shown; the dismiss listener clears it.
     */
    var dialogShown = false
    var mergeDialog: AlertDialog? = null
    private var touchLocked = false  // 控制是否拦截触摸事件

    enum class TouchOrder {
        TOP_FIRST,    // first pointer is above the second one
        BOTTOM_FIRST; // first pointer is not above the second one
    }

    private var touchOrder = TouchOrder.BOTTOM_FIRST

    private val logTag = "GestureRecyclerView"

    /**
     * Distance in pixels that each pointer must exceed before the items start following the
     * fingers.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Animates both children back to their recorded start translation over 300 ms; only the second
     * child's animator has a listener, so animating is cleared when that animation ends or is
     * cancelled.
     */
    private fun resetPosition() {
        firstChild?.animate()
                ?.translationY(firstStartTranslationY)
                ?.setDuration(300)
                ?.setInterpolator(DecelerateInterpolator())
                ?.start()
        secondChild?.animate()
                ?.translationY(secondStartTranslationY)
                ?.setDuration(300)
                ?.setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        animating = false
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        animating = false
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }

                })
                ?.setInterpolator(DecelerateInterpolator())
                ?.start()
    }

    init {
        isClickable = true
        isFocusable = true
    }

    /**
     * The gesture is handled here, not in onTouchEvent, so every pointer event is seen before
     * children or the scrolling logic; every branch except the locked case still passes the event
     * on to RecyclerView.
     */
    override fun dispatchTouchEvent(e: MotionEvent?): Boolean {
        // 如果触摸被锁定，禁止任何触摸事件处理
        if (touchLocked) {
            return true // 禁止事件传递
        }

        if (e == null) return super.dispatchTouchEvent(e)
        when (e.actionMasked) {
            MotionEvent.ACTION_POINTER_DOWN -> {
                // Only the moment the second finger lands starts a gesture; a third finger does
                // not pick new children.
                if (e.pointerCount == 2) {
                    val x1 = e.getX(0)
                    val y1 = e.getY(0)
                    val x2 = e.getX(1)
                    val y2 = e.getY(1)
                    firstChild = findChildViewUnder(x1, y1)
                    secondChild = findChildViewUnder(x2, y2)
                    if (firstChild != null && secondChild != null) {
                        val position1 = getChildAdapterPosition(firstChild!!)
                        val position2 = getChildAdapterPosition(secondChild!!)
                        // The items must be one or two adapter positions apart in either
                        // direction, and both must be of view type 2, or both children are
                        // cleared. Example: positions 4 and 6 give distance -2, absolute value 2,
                        // so the pair qualifies.
                        val distance = position1 - position2
                        when (distance.absoluteValue) {
                            1, 2 -> {
                                val item1 = getChildViewHolder(firstChild!!)
                                val item2 = getChildViewHolder(secondChild!!)
                                val item1ViewType = item1.itemViewType
                                val item2ViewType = item2.itemViewType
                                LogUtils.d(logTag, "item1ViewType:$item1ViewType,item2ViewType:$item2ViewType")
                                if (item1ViewType == 2 && item2ViewType == 2) {
                                    firstStartTranslationY = firstChild!!.translationY
                                    secondStartTranslationY = secondChild!!.translationY
                                    firstDownY = y1
                                    secondDownY = y2
                                    // 确定触摸顺序
                                    if (y1 < y2) {
                                        touchOrder = TouchOrder.TOP_FIRST
                                    } else {
                                        // A tie in y counts as BOTTOM_FIRST, because only a
                                        // strictly smaller y1 selects TOP_FIRST.
                                        touchOrder = TouchOrder.BOTTOM_FIRST
                                    }
                                } else {
                                    firstChild = null
                                    secondChild = null
                                }
                            }
                            else -> {
                                firstChild = null
                                secondChild = null
                            }
                        }
                    }
                }
                return super.dispatchTouchEvent(e)
            }

            MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP -> {
                // Lifting either finger ends the drag.
                if (isSwapping) {
                    val height1 = firstChild?.height ?: 0
                    val height2 = secondChild?.height ?: 0
                    // A child has been dragged far enough when its offset lies between a fifth of
                    // its height and its full height. Example: a height of 200 gives a 40..200
                    // window; moves are capped at half the height, so any offset from 40 to 100
                    // qualifies.
                    val minShowHeight1 = height1 / 5
                    val minShowHeight2 = height2 / 5
                    val current = firstChild?.let { it.translationY - firstStartTranslationY } ?: 0f
                    val target = secondChild?.let { it.translationY - secondStartTranslationY } ?: 0f
                    val isCurrentIsSwapping = abs(current) in minShowHeight1.toFloat()..height1.toFloat()
                    val isTargetIsSwapping = abs(target) in minShowHeight2.toFloat()..height2.toFloat()
                    // 合并行程总结
                    if ((isCurrentIsSwapping || isTargetIsSwapping) && !dialogShown) {
                        dialogShown = true
                        // Blocks all touches until the dialog is dismissed, so the dragged items
                        // stay where they are while the user decides.
                        touchLocked = true

                        // 显示合并确认对话框
                        val child1 = firstChild
                        val child2 = secondChild
                        if (child1 != null && child2 != null) {
                            mergeDialog = AlertDialog.Builder(context)
                                    .setTitle("温馨提示")
                                    .setMessage("是否合并行程？")
                                    .setNegativeButton("取消") { dialog, _ ->
                                        touchLocked = false
                                        resetPosition()
                                        dialogShown = false
                                        dialog.dismiss()
                                    }
                                    .setPositiveButton("确定") { dialog, _ ->
                                        dialog.dismiss()
                                        // The child under the lower pointer is passed as current.
                                        // With TOP_FIRST, child2 lies under the lower pointer, so
                                        // the argument order is swapped.
                                        resetPosition()
                                        if (touchOrder == TouchOrder.TOP_FIRST) {
                                            swapListener?.invoke(child2.tag as Int, child1.tag as Int)
                                        } else {
                                            swapListener?.invoke(child1.tag as Int, child2.tag as Int)
                                        }
                                    }
                                    .setOnDismissListener {
                                        touchLocked = false
                                        dialogShown = false
                                        resetPosition()
                                    }
                                    .create()
                            mergeDialog?.show()
                        }
                    } else {
                        // The drag was too short, so animating is set and interception blocks new
                        // touches until the snap-back ends.
                        animating = true
                        resetPosition()
                    }
                    isSwapping = false
                }
                return super.dispatchTouchEvent(e)
            }

            MotionEvent.ACTION_CANCEL -> {
                // A cancelled gesture snaps back without offering the merge.
                if (isSwapping) {
                    resetPosition()
                    isSwapping = false
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val child1 = firstChild
                val child2 = secondChild
                // Pointer index 0 and 1 are read as the same fingers that were recorded at
                // pointer-down.
                if (child1 != null && child2 != null && e.pointerCount >= 2) {
                    val currentY = e.getY(0)
                    val targetY = e.getY(1)
                    val currentDeltaY = currentY - firstDownY
                    val targetDeltaY = targetY - secondDownY
                    val currentItem = getChildViewHolder(child1)
                    val targetItem = getChildViewHolder(child2)
                    val currentItemViewType = currentItem.itemViewType
                    val targetItemViewType = targetItem.itemViewType
                    // Both fingers must exceed the slop; if either delta drops back within it, the
                    // items keep their last offset.
                    if (currentDeltaY.absoluteValue > touchSlop && targetDeltaY.absoluteValue > touchSlop) {
                        if (currentItemViewType == 2 && targetItemViewType == 2) {
                            isSwapping = true
                            val height1 = child1.height
                            val height2 = child2.height
                            val maxHalfHeight1 = height1 / 2
                            val maxHalfHeight2 = height2 / 2

                            // 根据触摸顺序来限制移动范围
                            val newCurrentY = when (touchOrder) {
                                TouchOrder.TOP_FIRST -> currentDeltaY.coerceIn(0f, maxHalfHeight1.toFloat())
                                TouchOrder.BOTTOM_FIRST -> currentDeltaY.coerceIn(-maxHalfHeight1.toFloat(), 0f)
                            }
                            val newTargetY = when (touchOrder) {
                                TouchOrder.TOP_FIRST -> targetDeltaY.coerceIn(-maxHalfHeight2.toFloat(), 0f)
                                TouchOrder.BOTTOM_FIRST -> targetDeltaY.coerceIn(0f, maxHalfHeight2.toFloat())
                            }
                            firstChild?.translationY = firstStartTranslationY + newCurrentY
                            secondChild?.translationY = secondStartTranslationY + newTargetY
                        }
                    }
                }
            }
        }
        return super.dispatchTouchEvent(e)
    }

    /**
     * While locked or animating, the view takes events away from its children. With one pointer it
     * intercepts only when scrolling is enabled and RecyclerView itself wants to. With two or more
     * pointers it never intercepts, leaving the gesture to the dispatch-level handling.
     */
    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        // 如果触摸被锁定或正在复位动画，拦截触摸事件
        return if (touchLocked || animating) {
            true
        } else if (e == null || e.pointerCount <= 1) {
            // 单指触摸时允许 RecyclerView 处理
            mScrollEnable && super.onInterceptTouchEvent(e)
        } else {
            // 双指触摸时阻止拦截，避免冲突
            false
        }
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        // When scrolling is disabled this returns false without calling RecyclerView, so no scroll
        // or fling happens.
        return mScrollEnable && super.onTouchEvent(e)
    }

    private var mScrollEnable: Boolean = true

    /**
     * Controls whether single-finger scrolling is intercepted and handled; the two-finger drag in
     * dispatchTouchEvent does not depend on it.
     */
    fun setScrollEnable(enabled: Boolean) {
        mScrollEnable = enabled
    }

    companion object {
        private const val defaultValue = 0
    }
}
