/*
 * Wraps an ImmersionBar in a chainable builder where each setter forwards to the wrapped bar and
 * returns the same builder. Settings reach the window only when initialize, apply or init calls
 * the bar's init, so that call belongs at the end of a chain.
 */
package com.daltador.report.common.base.utils

import android.view.View
import androidx.annotation.ColorRes
import com.gyf.immersionbar.ImmersionBar

typealias ImmersionBarHelper = ImmersionBarBuilder

class ImmersionBarBuilder(
    val immersionBar: ImmersionBar
) {
    fun setStatusBarColor(@ColorRes intColor: Int): ImmersionBarBuilder {
        immersionBar.statusBarColor(intColor)
        return this
    }

    fun initialize(): ImmersionBarBuilder {
        immersionBar.init()
        return this
    }

    fun setTitleView(view: View): ImmersionBarBuilder {
        // Pads the title view below the status bar.
        immersionBar.titleBar(view)
        return this
    }

    fun statusBarColor(@ColorRes intColor: Int) = setStatusBarColor(intColor)

    fun titleView(view: View) = setTitleView(view)

    fun titleBar(view: View) = setTitleView(view)

    /**
     * init goes through apply, and initialize calls the bar's init directly.
     */
    fun init() = apply()

    fun apply(): ImmersionBarBuilder {
        immersionBar.init()
        return this
    }
}
