// Stand-in for SmartRefreshLayout 1.x: the v1 MaterialHeader name over the served refresh-header-material 2.1.0.
package com.scwang.smartrefresh.header

import android.content.Context
import android.util.AttributeSet

class MaterialHeader(context: Context, attrs: AttributeSet?) :
    com.scwang.smart.refresh.header.MaterialHeader(context, attrs)
