/*
 * Frame layout whose children can be dragged anywhere with ViewDragHelper and, on release, are
 * slid to a spot chosen by DraggableFrameLayoutDragCallback from edgeMode and edgeRatio. The
 * constructor reads the two attributes and the screen width, then builds the helper around the
 * callback, which writes settledLeft and settledTop back into this layout. Touch events go through
 * the helper, and computeScroll keeps the settle animation running. Once a drop position is
 * recorded, onLayout stops laying out children, so a later layout pass does not snap them back.
 */
package com.daltador.report.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.customview.widget.ViewDragHelper;

import com.daltador.report.R;

/**
 * 可拖动的suspension view，拖动规则:边缘吸附<br/>
 * 比如弹窗，浮窗
 * <p/>
 * 吸附模式edgeMode：你可选择松手后吸附到哪边,默认0为不吸附
 * <li/>0=不吸附
 * <li/>1=吸附左边，吸附比例由edgeRatio决定
 * <li/>2=吸附右边，吸附比例由edgeRatio决定
 * <li/>3=智能吸附，根据自己距离哪边近就吸附哪边，吸附比例由edgeRatio决定
 * 边缘吸附比例edgeRatio:0~1之间的小数，表示吸附后view留在屏幕内的宽度比例
 */
public class DraggableFrameLayout extends FrameLayout {
    private static final int NO = 0;

    public ViewDragHelper dragHelper;
    // 0不吸附，1吸附左边，2吸附右边，3智能吸附
    public int edgeMode = NO;
    // 吸附比例，实际上你可以设置为0到1之间的数
    public float edgeRatio = 1;


    public DraggableFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DraggableFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 0 is read as the edge mode and index 1 as the ratio, with defaults 0 (no snapping)
        // and 1 (whole view stays on screen).
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DraggableFrameLayout);
        edgeMode = typedArray.getInt(0, 0);
        edgeRatio = typedArray.getFloat(1, 1);
        typedArray.recycle();


        // The callback uses the screen width, not this layout's width, for edge snapping and for
        // choosing the left or right edge.
        WindowManager windowM = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowM.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;

        dragHelper = ViewDragHelper.create(this, new DraggableFrameLayoutDragCallback(this));
    }


    public int screenWidth;
    // 记录松手后的安放位置，没有拖动时为-1
    public int settledLeft = -1;
    public int settledTop = -1;


    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Lets the helper decide when a gesture becomes a drag and take it from the children.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The helper always sees the event. The return value only reports whether the touch point
        // lies inside some child, so a down on empty space returns false and the rest of that
        // gesture is not delivered here.
        dragHelper.processTouchEvent(event);
        boolean isIntercept = false;
        Rect mRect = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            //得到子view上下左右4个边的坐标
            mRect.set(
                    (int) child.getX(),
                    (int) child.getY(),
                    (int) child.getX() + child.getWidth(),
                    (int) child.getY() + child.getHeight()
            );

            // 触点落在子view上时才处理
            if (mRect.contains((int) event.getX(), (int) event.getY())) {
                isIntercept = true;
                break;
            }
        }
        return isIntercept;
    }

    @Override
    public final void computeScroll() {
        super.computeScroll();
        // continueSettling(true) advances the release animation one step; invalidating schedules
        // another computeScroll until the helper reports it is done.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Both still -1 means no release has happened yet. After one, children are no longer
        // positioned by the normal pass, so the settled spot survives later layout requests.
        if (settledLeft == -1 && settledTop == -1) {
            super.onLayout(changed, left, top, right, bottom);
        }
    }
}
