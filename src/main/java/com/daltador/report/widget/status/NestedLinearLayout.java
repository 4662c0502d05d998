package com.daltador.report.widget.status;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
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

/**
 * A vertical LinearLayout that acts as both a nested-scrolling parent and a nested-scrolling
 * child. Scroll and fling events from descendants are passed up unchanged to this view's own
 * nested parent. Its own touch drags also become nested scroll events for that parent. The touch
 * path shares lastMotionY, activePointerId, isDragging, the velocity tracker and the two reusable
 * arrays. startNestedScroll on down, dispatches on move, and stopNestedScroll on up or cancel must
 * happen in that order.
 */
public class NestedLinearLayout extends LinearLayout implements NestedScrollingParent, NestedScrollingChild {
	public NestedScrollingChildHelper childHelper;
	public NestedScrollingParentHelper parentHelper;
	/**
	 * Filled by the parent on each dispatch with how far this view moved in the window; index 1 is
	 * vertical. The array is reused for every move.
	 */
	public final int[] scrollOffset = new int[2];
	/**
	 * Index 1 receives the part of dy that the parent took during pre-scroll.
	 */
	public final int[] scrollConsumed = new int[2];

	public float maxFlingVelocity;
	public float minFlingVelocity;
	public int lastMotionY;
	public float touchSlop;
	/**
	 * Set to -1 after up or cancel.
	 */
	public int activePointerId;
	public boolean isDragging;
	/**
	 * Created lazily in onTouchEvent, and recycled on up, cancel, or when a descendant disallows
	 * interception.
	 */
	public android.view.VelocityTracker VelocityTracker;

	public NestedLinearLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NestedLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {

		super(context, attrs, defStyleAttr);

		// Clears the flag a ViewGroup sets by default, so onDraw runs.
		setWillNotDraw(false);
		childHelper = new NestedScrollingChildHelper(this);
		parentHelper = new NestedScrollingParentHelper(this);
		// enable nested scrolling
		setNestedScrollingEnabled(true);

		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		maxFlingVelocity = ViewConfiguration.get(getContext())
				.getScaledMaximumFlingVelocity();
		minFlingVelocity = ViewConfiguration.get(getContext())
				.getScaledMinimumFlingVelocity();
	}

	@Override
	public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
		// A descendant has claimed the gesture, so the velocity samples for this view's drag are
		// dropped. onTouchEvent creates a fresh tracker on its next event.
		if (disallowIntercept) {
			if (VelocityTracker != null) {
				VelocityTracker.recycle();
				VelocityTracker = null;
			}
		}
		super.requestDisallowInterceptTouchEvent(disallowIntercept);
	}

	@Override
	public boolean onStartNestedScroll(@NonNull View child, @NonNull View target,
									   int axes) {
		// Accepts only vertical scrolls; a purely horizontal request returns false.
		boolean result = ((axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0);
		return result;
	}

	@Override
	public void onNestedScrollAccepted(@NonNull View child, @NonNull View target,
			int axes) {

		parentHelper.onNestedScrollAccepted(child, target, axes);
		// Continues the chain upward by starting this view's own nested scroll with its parent.
		startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
	}

	@Override
	public void onStopNestedScroll(@NonNull View target) {

		parentHelper.onStopNestedScroll(target);
		stopNestedScroll();
	}

	@Override
	public void onNestedPreScroll(@NonNull View target, int dx, int dy,
			@NonNull int[] consumed) {

		// The same consumed array is handed to the outer parent, so this layout itself takes no
		// part of the pre-scroll.
		dispatchNestedPreScroll(dx, dy, consumed, null);
	}

	@Override
	public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed,
			int dxUnconsumed, int dyUnconsumed) {

		dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
				null);
	}

	@Override
	public boolean onNestedPreFling(@NonNull View target, float velocityX,
			float velocityY) {

		// Flings are decided only by ancestors; this view never consumes one itself.
		return dispatchNestedPreFling(velocityX, velocityY);
	}

	@Override
	public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY,
			boolean consumed) {

		return dispatchNestedFling(velocityX, velocityY, consumed);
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
	public boolean isNestedScrollingEnabled() {

		return childHelper.isNestedScrollingEnabled();
	}

	@Override
	public boolean startNestedScroll(int axes) {

		return childHelper.startNestedScroll(axes);
	}

	@Override
	public void stopNestedScroll() {

		childHelper.stopNestedScroll();

	}

	@Override
	public boolean hasNestedScrollingParent() {

		return childHelper.hasNestedScrollingParent();

	}

	@Override
	public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed,
			int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {

		return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed,
				dxUnconsumed, dyUnconsumed, offsetInWindow);

	}

	@Override
	public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed,
			int[] offsetInWindow) {

		return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);

	}

	@Override
	public boolean dispatchNestedFling(float velocityX, float velocityY,
			boolean consumed) {
		return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);

	}

	@Override
	public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
		return childHelper.dispatchNestedPreFling(velocityX, velocityY);

	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Works on a copy because offsetLocation changes the event, and the caller's event must
		// stay as it was. The copy is recycled at the end.
		MotionEvent vtev = MotionEvent.obtain(event);
		if (VelocityTracker == null) {
			VelocityTracker = android.view.VelocityTracker.obtain();
		}
		switch (vtev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				VelocityTracker.addMovement(event);
				lastMotionY = (int) vtev.getY();
				activePointerId = vtev.getPointerId(0);
				// Started on down so that the parent can take pre-scroll from the very first move.
				startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
				break;
			case MotionEvent.ACTION_MOVE:
				final int pointerIndex = vtev.findPointerIndex(activePointerId);
				if (pointerIndex == -1) {
					break;
				}
				int y = (int) vtev.getY(pointerIndex);
				// Positive when the finger moves up, e.g. lastMotionY 500 and y 480 give dy 20.
				int dy = lastMotionY - y;
				if (dispatchNestedPreScroll(0, dy, scrollConsumed, scrollOffset)) {
					// If the parent consumed 12 of 20, then 8 remain for this view.
					dy -= scrollConsumed[1];
					vtev.offsetLocation(0, scrollOffset[1]);
				}
				// The raw distance is used here, not the dy left after consumption. With a slop of
				// 8, a 20 px move starts the drag and trims dy from 20 to 12, so the slop itself
				// is never scrolled.
				if (!isDragging && Math.abs(lastMotionY - y) > touchSlop) {
					final ViewParent parent = getParent();
					if (parent != null) {
						// Keeps ancestors from intercepting the rest of this gesture.
						parent.requestDisallowInterceptTouchEvent(true);
					}
					isDragging = true;
					if (dy > 0) {
						dy = Math.max(0, (int) (dy - touchSlop));
					} else {
						dy = Math.min(0, (int) (dy + touchSlop));
					}
				}
				if (isDragging) {
					VelocityTracker.addMovement(event);
					lastMotionY = y - scrollOffset[1];
					// This layout does not scroll its own content, so all of the remaining dy is
					// offered to the parent as unconsumed.
					if (dispatchNestedScroll(0, 0, 0, dy, scrollOffset)) {
						// If the parent moved this view, lastMotionY shifts by the same amount so
						// the next dy is not counted twice.
						lastMotionY -= scrollOffset[1];
						vtev.offsetLocation(0, scrollOffset[1]);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (isDragging) {
					VelocityTracker
							.computeCurrentVelocity(1000, maxFlingVelocity);
					int initialVelocity = (int) VelocityTracker
							.getYVelocity(activePointerId);
					if (Math.abs(initialVelocity) > minFlingVelocity) {
						// Negated so the sign matches scroll dy: an upward finger fling gives
						// negative Y velocity but a positive scroll. The parent gets a pre-fling
						// first, and only if it declines is the fling offered as not consumed.
						if (!dispatchNestedPreFling(0, -initialVelocity)) {
							dispatchNestedFling(0, -initialVelocity, false);
						}
					}
				}

				activePointerId = -1;
				isDragging = false;
				if (VelocityTracker != null) {
					VelocityTracker.recycle();
					VelocityTracker = null;
				}
				stopNestedScroll();
				break;
			case MotionEvent.ACTION_POINTER_UP: {
				// Gets the index of the lifting pointer. If it was the active one, tracking moves
				// to the other of the first two pointers, and the tracker is cleared so velocities
				// from both fingers are not mixed.
				int actionIndex = (vtev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
				if (vtev.getPointerId(actionIndex) == activePointerId) {
					final int newPointerIndex = actionIndex == 0 ? 1 : 0;
					lastMotionY = (int) vtev.getY(newPointerIndex);
					activePointerId = vtev.getPointerId(newPointerIndex);
					if (VelocityTracker != null) {
						VelocityTracker.clear();
					}
				}
				lastMotionY = (int) vtev.getY(vtev.findPointerIndex(activePointerId));
				break;
			}
			case MotionEvent.ACTION_POINTER_DOWN: {
				int actionIndex = vtev.getActionIndex();
				// The newest finger becomes the active pointer.
				lastMotionY = (int) vtev.getY(actionIndex);
				activePointerId = vtev.getPointerId(actionIndex);
				break;
			}
		}
		vtev.recycle();
		// Always returns true so that this view keeps receiving the rest of a gesture it began.
		return true;
	}
}
