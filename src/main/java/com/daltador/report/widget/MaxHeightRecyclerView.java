/*
 * Recycler view capped at 160 dp tall: each measure pass replaces the height spec with AT_MOST
 * that cap, so it wraps content below the cap and scrolls above it.
 */
package com.daltador.report.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class MaxHeightRecyclerView extends RecyclerView {
    // 最大高度，固定为160dp
    public final int maxHeight;
    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float screenDensity = context.getResources().getDisplayMetrics().density;
        maxHeight = (int)(screenDensity * 160);
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        // The parent's own height limit is discarded, so the view can reach 160 dp even where less
        // space is offered.
        heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightSpec);
    }
}
