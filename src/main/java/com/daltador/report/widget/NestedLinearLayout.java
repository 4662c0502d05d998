/*
 * Linear layout that joins the nested-scrolling chain both as a child and as a parent on the
 * vertical axis. Nested scroll and fling calls from a descendant are passed straight up through
 * the child helper without consuming anything. Its own touch drags become nested pre-scroll,
 * scroll and fling dispatches, so an ancestor can move in response while this layout never scrolls
 * itself. Touch state (last Y, active pointer, drag flag, velocity tracker) lives in fields shared
 * by onTouchEvent and requestDisallowInterceptTouchEvent.
 */
package com.daltador.report.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;

@SuppressLint("RestrictedApi")
public class NestedLinearLayout extends LinearLayout implements NestedScrollingChild, NestedScrollingParent {

    /**
     * The parent helper only records accepted axes; the child helper tracks the ancestor found by
     * startNestedScroll and performs every dispatch.
     */
    public final NestedScrollingParentHelper parentHelper;
    public final NestedScrollingChildHelper childHelper;
    //移动用的
    public VelocityTracker velocityTracker;
    public final float touchSlop;
    public final float maxFlingVelocity;
    public final float minFlingVelocity;
    public int lastMotionY;//记录上次的Y位置
    /**
     * Reused out-arrays whose index 1 receives the Y offset or the Y consumed on each dispatch.
     */
    public final int[] scrollOffset = new int[2];
    public final int[] scrollConsumed = new int[2];
    /**
     * Pointer whose Y drives the drag; it is reset to -1 on up or cancel.
     */
    public int activePointerId;
    public boolean isBeingDragged;//是否在拖动

    public NestedLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("RestrictedApi")
    public NestedLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        //子View的辅助类
        childHelper = new NestedScrollingChildHelper(this);
        //父View的辅助类
        parentHelper = new NestedScrollingParentHelper(this);
        // Enabled only after childHelper is assigned, because this override forwards to it.
        setNestedScrollingEnabled(true);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        maxFlingVelocity = ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity();
        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
    }


    @Override
    public final boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes) {
        // Accepts any nested scroll that includes the vertical axis; horizontal-only scrolls from
        // descendants are not relayed.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public final void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes) {
        //处理Parent嵌套滚动开始事件
        parentHelper.onNestedScrollAccepted(child, target, axes);
        //开始滚动，会通过“向上”递归查找到一个可以处理Scroll事件的Parent（可能自身），
        //如果都没有，返回false
        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
    }

    @Override
    public final void onStopNestedScroll(@NonNull View target) {
        //处理Parent嵌套滚动停止事件
        parentHelper.onStopNestedScroll(target);
        //停止滚动，会向上传递
        stopNestedScroll();
    }

    /**
     * Like the pre-scroll and fling callbacks below, this relays the descendant's values upward
     * unchanged and consumes nothing itself. The offset array is null, so window-shift information
     * is not reported back.
     */
    @Override
    public final void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        //先不处理
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null);
    }

    /**
     * The ancestor fills consumed, so the descendant learns how much was taken above this layout.
     */
    @Override
    public final void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        //先不处理
        dispatchNestedPreScroll(dx, dy, consumed, null);
    }

    @Override
    public final boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        //先不处理
        return dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public final boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        //先不处理
        return dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public final boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public final boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public final void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    @Override
    public final boolean hasNestedScrollingParent() {
        //若父容器已申请了当前滚动链，直接返回true
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public final boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        //若可以处理当前滚动事件，通知父容器直接处理
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public final boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        //在父容器做出响应之前，同样需要先通知父容器是否需要处理当前的Scroll事件
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public final boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public final boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public final void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Dropping the tracker when a child takes over means onTouchEvent starts a fresh one on
        // its next event.
        if (disallowIntercept) {
            //子View要接管事件了，释放velocityTracker
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouchEvent(MotionEvent event) {
        // A copy is used so offsetLocation does not alter the caller's event. The original still
        // goes to the velocity tracker, and the copy is recycled at the end.
        MotionEvent vtev = MotionEvent.obtain(event);

        // Obtained lazily because the UP/CANCEL branch and requestDisallowInterceptTouchEvent
        // recycle it.
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();

        switch (vtev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                velocityTracker.addMovement(event);
                lastMotionY = (int) vtev.getY();//获取Y位置
                activePointerId = vtev.getPointerId(0);//获取ID
                // Looks for an ancestor willing to take vertical nested scrolls; if none answers,
                // the later dispatch calls return false and do nothing.
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);//开始嵌套滚动
                break;

            case MotionEvent.ACTION_MOVE:
                int activePointerIndex = vtev.findPointerIndex(activePointerId);
                // -1 means the tracked pointer is not in this event, so the move is skipped.
                if (activePointerIndex == -1) break;

                int y = (int) vtev.getY(activePointerIndex);

                // A positive deltaY means the finger moved up, which the nested-scroll calls treat
                // as scrolling toward the bottom.
                int deltaY = lastMotionY - y;
                // 通知父View自己消耗滑动事件
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    // 如果父View处理的滑动的距离
                    deltaY -= scrollConsumed[1];
                    // 调整offsetY
                    vtev.offsetLocation(0, scrollOffset[1]);
                }

                // The raw move, not the pre-scroll-reduced deltaY, decides that dragging starts.
                // From then on the parent is asked not to intercept, and the slop is taken off the
                // first step: with a slop of 16, a 40 px upward move and nothing consumed above,
                // 24 is scrolled.
                if (!isBeingDragged && Math.abs(lastMotionY - y) > touchSlop) {
                    ViewParent parent = getParent();
                    if (parent != null) parent.requestDisallowInterceptTouchEvent(true);

                    isBeingDragged = true;
                    deltaY = deltaY > 0 ? Math.max(0, (int) (deltaY - touchSlop)) : Math.min(0, (int) (deltaY + touchSlop));
                }

                // Only once dragging has started are moves added to the tracker and sent up. The
                // whole remaining delta is reported as unconsumed because this layout never
                // scrolls its own content.
                if (isBeingDragged) {
                    velocityTracker.addMovement(event);

                    lastMotionY = y - scrollOffset[1];

                    // 处理事件并通知父view，向下继续滚动
                    if (dispatchNestedScroll(0, 0, 0, deltaY, scrollOffset)) {
                        // A shift reported by the ancestor during the scroll is also taken off the
                        // base, so both the pre-scroll and scroll offsets are accounted for.
                        lastMotionY -= scrollOffset[1];
                        vtev.offsetLocation(0, scrollOffset[1]);
                    }

                }
                break;

            // A new finger becomes the tracked pointer, and its Y becomes the base so the next
            // move does not jump.
            case MotionEvent.ACTION_POINTER_DOWN: {
                int index = vtev.getActionIndex();
                lastMotionY = (int) vtev.getY(index);
                activePointerId = vtev.getPointerId(index);
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                // Finds which pointer lifted. If it was the tracked one, the other of the first
                // two pointers takes over and the tracker is cleared so the lifted finger's
                // velocity does not carry over.
                int index = (vtev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                if (vtev.getPointerId(index) == activePointerId) {
                    int newIndex = index == 0 ? 1 : 0;
                    lastMotionY = (int) vtev.getY(newIndex);
                    activePointerId = vtev.getPointerId(newIndex);
                    if (velocityTracker != null) velocityTracker.clear();
                }
                lastMotionY = (int) vtev.getY(vtev.findPointerIndex(activePointerId));
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    // The velocity is in pixels per second, capped at the maximum fling speed. It
                    // is negated because a finger moving up gives a negative Y velocity but
                    // scrolls toward positive Y; for example, -3000 is sent as 3000.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int initialVelocity = (int) velocityTracker.getYVelocity(activePointerId);
                    if (Math.abs(initialVelocity) > minFlingVelocity) {
                        // The fling is offered first as a pre-fling and is dispatched as an
                        // unconsumed fling only if no ancestor takes it.
                        if (!dispatchNestedPreFling(0, -initialVelocity)) {
                            dispatchNestedFling(0, -initialVelocity, false);
                        }
                    }
                }
                activePointerId = -1;
                isBeingDragged = false;
                // 回收速率追踪器
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                stopNestedScroll();
                break;
        }
        vtev.recycle();
        // Always true, so this layout keeps receiving every event of a gesture that reaches it,
        // even over empty space.
        return true;
    }
}
