package com.daltador.report.common.base.utils

import android.view.View
import androidx.annotation.ColorRes
import com.gyf.immersionbar.ImmersionBar

/**
 * Chains ImmersionBar settings; init applies them.
 */
class ImmersionBarHelper(val immersionBar: ImmersionBar) {
    fun statusBarColor(@ColorRes color: Int): ImmersionBarHelper {
        immersionBar.statusBarColor(color)
        return this
    }

    fun titleBar(view: View): ImmersionBarHelper {
        immersionBar.titleBar(view)
        return this
    }

    fun titleView(view: View): ImmersionBarHelper = titleBar(view)

    fun init() {
        immersionBar.init()
    }
}
