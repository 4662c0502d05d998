// Stand-in for SmartRefreshLayout 1.x: the v1 class name over the served refresh-layout-kernel 2.1.0.
package com.scwang.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet

open class SmartRefreshLayout(context: Context, attrs: AttributeSet?) :
    com.scwang.smart.refresh.layout.SmartRefreshLayout(context, attrs) {
    companion object {
        init {
            // 1.x gives a layout whose XML holds no header a default one (2.x only with a creator set),
            // and without a header a refresh never starts.
            setDefaultRefreshHeaderCreator { c, _ -> com.scwang.smart.refresh.header.MaterialHeader(c) }
        }
    }
}
