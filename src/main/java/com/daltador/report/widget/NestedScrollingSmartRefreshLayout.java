/*
 * Adapts SmartRefreshLayout to the typed nested-scrolling parent interface. Each typed callback
 * drops the type and calls the untyped superclass version, so touch-driven and non-touch scrolls
 * are handled alike. onStartNestedScroll is replaced so that any scroll with a vertical component
 * is accepted.
 */
package com.daltador.report.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.ViewCompat;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NestedScrollingSmartRefreshLayout extends SmartRefreshLayout implements NestedScrollingParent2 {
    public NestedScrollingSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getNestedScrollAxes() {
        return super.getNestedScrollAxes();
    }

    /**
     * The superclass's own start check is not consulted, so acceptance depends only on the axis
     * flags.
     */
    @Override
    public final boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // 返回true，才会收到后续的嵌套滚动回调。
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL)!= 0;
    }

    @Override
    public final void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        super.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public final void onStopNestedScroll(@NonNull View target, int type) {
        super.onStopNestedScroll(target);
    }

    /**
     * Because the type is dropped, scrolls from a descendant's fling also move this layout, just
     * like finger drags.
     */
    @Override
    public final void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public final void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        super.onNestedPreScroll(target, dx, dy, consumed);
    }

}
