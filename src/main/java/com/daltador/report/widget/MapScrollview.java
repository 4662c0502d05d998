/*
 * Scroll view that takes over a gesture only after a vertical move of more than the touch slop,
 * measured in raw screen coordinates from the down point. BaiduMapContainer calls
 * requestDisallowInterceptTouchEvent on it, which skips this intercept while a finger is on the
 * card.
 */
package com.daltador.report.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class MapScrollview extends ScrollView {
    public int lastTouchY;
    public int touchSlop;

    public MapScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        //获取用户可以执行某个操作的距离，达到这个距离说明用户要拖动界面了
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    public MapScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                ev.getRawX();
                // Raw Y keeps the distance independent of this view's own scrolling between
                // events.
                lastTouchY = (int) ev.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int distanceY = Math.abs((int)ev.getRawY() - lastTouchY);
                // For example, with a slop of 24 px, a down at 500 and a move to 530, the distance
                // is 30, which exceeds 24, so the gesture is taken from the children.
                if (distanceY > touchSlop) {
                    return true;
                }
            }
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);

    }

}
