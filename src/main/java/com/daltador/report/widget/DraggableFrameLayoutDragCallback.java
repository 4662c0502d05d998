/*
 * Drag policy for DraggableFrameLayout: any child may be captured and moved freely on both axes
 * while the finger is down. On release it clamps the child's top-left corner inside the owner and
 * may override the horizontal position to hug an edge. It then stores the result in the owner's
 * settledLeft and settledTop and asks the owner's ViewDragHelper to animate the child there.
 */
package com.daltador.report.widget;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

    /**
     * DraggableFrameLayout的拖动回调，松手后按edgeMode和edgeRatio吸附到边缘
     */
    public final class DraggableFrameLayoutDragCallback extends ViewDragHelper.Callback {
        public final DraggableFrameLayout owner;

        public DraggableFrameLayoutDragCallback(DraggableFrameLayout owner) {
            super();
            this.owner = owner;
        }

        @Override
        public final boolean tryCaptureView(View child, int pointerId) {
            return true;
        }

        @Override
        public final void onViewCaptured(View capturedChild, int activePointerId) {
            super.onViewCaptured(capturedChild, activePointerId);
        }

        @Override
        public final int clampViewPositionVertical(View child, int top, int dy) {
            // 不限制
            return top;
        }

        @Override
        public final int clampViewPositionHorizontal(View child, int left, int dx) {
            // 不限制，因为要滑动出部分
            return left;
        }

        @Override
        public final int getViewVerticalDragRange(View child) {
            // ViewDragHelper only starts a drag along an axis whose range is positive, so a child
            // at least as tall as the owner gets 0 or less here.
            return owner.getMeasuredHeight() - child.getMeasuredHeight();
        }

        @Override
        public final int getViewHorizontalDragRange(View child) {
            return owner.getMeasuredWidth() - child.getMeasuredWidth();
        }

        @Override
        public final void onViewReleased(View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);

            // 计算后的左上角坐标
            int width = releasedChild.getWidth();
            int height = releasedChild.getHeight();

            // Read after the drag, so the position includes the unclamped offsets allowed by the
            // clamp methods above.
            int left = releasedChild.getLeft();
            int top = releasedChild.getTop();

            if (top < 0) {
                top = 0;
            }
            owner.settledTop = top;
            owner.settledLeft = left >= 0 ? left : 0;

            // For example, with owner height 1000, child height 300 and release top 800,
            // settledTop becomes 700.
            if (owner.settledTop + height > owner.getHeight()) {
                // 别拖出底部了
                owner.settledTop = owner.getHeight() - height;
            }

            if (owner.settledLeft + width > owner.getWidth()) {
                // 别拖出屏幕了
                owner.settledLeft = owner.getWidth() - width;
            }


            // An edge mode replaces the clamped left entirely, while top keeps its clamp. With
            // width 200 and edgeRatio 0.5, mode 1 gives left -100 (half past the left edge), and
            // on a 1080-wide screen mode 2 gives 1080 - 100 = 980.
            switch (owner.edgeMode) {
                case 1:
                    owner.settledLeft = -(int) (width * (1 - owner.edgeRatio));
                    break;
                case 2:
                    owner.settledLeft = owner.screenWidth - (int) (width * owner.edgeRatio);
                    break;
                case 3:
                    // 获取view的中心点，如果中心点位于右边，吸附右边，否则吸附左边
                    int centerX = left + width / 2;
                    owner.settledLeft = -(int) (width * (1 - owner.edgeRatio));
                    if (centerX > owner.screenWidth / 2) {
                        owner.settledLeft = owner.screenWidth - (int) (width * owner.edgeRatio);
                    }
                    break;
                default:
                    break;
            }
            // The animation is driven by the owner's computeScroll, and invalidate starts that
            // loop.
            owner.dragHelper.settleCapturedViewAt(owner.settledLeft, owner.settledTop);
            owner.invalidate();
        }
    }
