/*
 * Card that, on every touch event it sees, tells the linked MapScrollview to stop intercepting
 * until the finger lifts, so drags inside the card reach its children instead of scrolling the
 * page.
 */
package com.daltador.report.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.cardview.widget.CardView;

public class BaiduMapContainer extends CardView {

    /**
     * Must be set through setScrollView before the first touch reaches this card, because
     * onInterceptTouchEvent calls it on every event.
     */
    public MapScrollview scrollView;

    public BaiduMapContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollView(MapScrollview scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP) {
            scrollView.requestDisallowInterceptTouchEvent(false);
        } else {
            scrollView.requestDisallowInterceptTouchEvent(true);
        }
        // Returning false never takes the gesture from children; the intercept pass is used only
        // as a hook that sees each event first.
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return true;
    }

}
