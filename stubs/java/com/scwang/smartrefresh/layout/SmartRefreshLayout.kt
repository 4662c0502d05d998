// Stand-in for SmartRefreshLayout 1.x: the v1 class name over the served refresh-layout-kernel 2.1.0.
package com.scwang.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet

open class SmartRefreshLayout(context: Context, attrs: AttributeSet?) :
    com.scwang.smart.refresh.layout.SmartRefreshLayout(context, attrs)
