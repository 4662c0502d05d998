/*
 * Arranges child views in rows, left to right, and wraps a child to a new row when it does not
 * fit. onMeasure first measures every child with this view's own specs. It then adds up child
 * sizes plus margins into rows, and a row breaks when its width, including horizontal padding,
 * would exceed the offered width. onLayout applies the same wrap test to the assigned width and
 * places each row as tall as its tallest child. onMeasure must run first, because onLayout reads
 * each child's measured size.
 */
package com.daltador.report.common.base.views.flowview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

class NPFlowItemLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) :
    ViewGroup(context, attrs, defStyleAttr) {
    /**
     * childLeft moves across the current row and maxHeight tracks that row's tallest child, so a
     * wrap moves childTop down by that height. Example: 300 px wide, no padding, three 120 by 40
     * children. The first two land at x 0 and 120, but the third would end at 360, so it starts a
     * new row at x 0, y 40.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var childLeft = paddingLeft
        val childRight: Int = width - paddingRight
        var childTop = paddingTop
        val childBottom: Int = height - paddingBottom
        val childCount = childCount
        var margin: ViewGroup.MarginLayoutParams? = null
        var maxHeight = 0
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            var width: Int
            var height: Int
            if (childView.layoutParams is ViewGroup.MarginLayoutParams) {
                margin = childView.layoutParams as ViewGroup.MarginLayoutParams
                width = childView.measuredWidth + margin.leftMargin + margin.rightMargin
                height = childView.measuredHeight + margin.topMargin + margin.bottomMargin
            } else {
                width = childView.measuredWidth
                height = childView.measuredHeight
            }
            // Wrap to the next row when the child does not fit in the current one
            if (childLeft + width > childRight) {
                childLeft = paddingLeft
                childTop += maxHeight
                // The new row's height starts from the child that caused the wrap.
                maxHeight = height
            } else {
                if (maxHeight < height) {
                    maxHeight = height
                }
            }
            // Stop once the rows run past the available height
            if (childTop >= childBottom) {
                // Children after this point get no layout call, so they keep the positions they
                // had before.
                break
            }
            if (null == margin) {
                childView.layout(childLeft, childTop, childLeft + width, childTop + height)
            } else {
                childView.layout(
                    childLeft + margin.leftMargin, childTop + margin.topMargin,
                    childLeft + margin.leftMargin + childView.measuredWidth,
                    childTop + margin.topMargin + childView.measuredHeight
                )
            }
            childLeft += width
        }
    }

    /**
     * tempWidth is the running width of the current row including padding, and tempHeight is that
     * row's tallest child. rowWidth keeps the widest row, and rowHeight sums the finished rows
     * plus vertical padding.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        var rowWidth = paddingLeft + paddingRight
        var rowHeight = paddingBottom + paddingTop
        val childCount = childCount
        var tempWidth = rowWidth
        var tempHeight = 0
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            var width: Int
            var height: Int
            if (childView.layoutParams is ViewGroup.MarginLayoutParams) {
                val margin = childView.layoutParams as ViewGroup.MarginLayoutParams
                width = childView.measuredWidth + margin.leftMargin + margin.rightMargin
                height = childView.measuredHeight + margin.topMargin + margin.bottomMargin
            } else {
                width = childView.measuredWidth
                height = childView.measuredHeight
            }
            tempWidth += width
            if (tempWidth > widthSpecSize) {
                tempWidth = paddingLeft + paddingRight + width;
                if (tempWidth > rowWidth) {
                    rowWidth = tempWidth;
                }
                rowHeight += tempHeight;
                tempHeight = height;
            } else {
                if (tempWidth > rowWidth) {
                    rowWidth = tempWidth;
                }
            }
            if (tempHeight < height) {
                tempHeight = height;
            }
            // The last row is never closed by a wrap, so its height is added here. With no
            // children, the height is just the vertical padding.
            if (i == childCount - 1) {
                rowHeight += tempHeight;
            }
        }
        // Height is clipped only when the offered size is positive and smaller than the content:
        // offered 100 with content 140 gives 100, but offered 0 gives 140. Width is always the
        // widest row.
        setMeasuredDimension(rowWidth, if (heightSpecSize in 1..(rowHeight - 1)) heightSpecSize
        else rowHeight
        )
    }
}
