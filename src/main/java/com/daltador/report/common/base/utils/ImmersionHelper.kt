package com.daltador.report.common.base.utils

import com.gyf.immersionbar.ImmersionBar

/**
 * The splash screen's status bar: transparent, with dark text; init applies it.
 */
class ImmersionHelper(val bar: ImmersionBar) {
    fun setup() {
        bar.transparentStatusBar().statusBarDarkFont(true)
    }

    fun init() {
        bar.init()
    }
}
