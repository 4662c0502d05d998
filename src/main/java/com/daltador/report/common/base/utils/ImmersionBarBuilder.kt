package com.daltador.report.common.base.utils

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.g

class ImmersionBarBuilder(
    private val immersionBar: g
) {
    /**
     * Takes a color resource id, not a raw color int, and resolves it first.
     */
    fun setStatusBarColor(@ColorRes intColor: Int): ImmersionBarBuilder {
        val context = immersionBar.a_5
        val color = ContextCompat.getColor(context, intColor)
        immersionBar.l.a = color
        return this
    }

    fun setTitleView(view: View): ImmersionBarBuilder {
        // Only a zero q is raised to 1; any other value is kept.
        if (immersionBar.q == 0) {
            immersionBar.q = 1
        }
        val params = immersionBar.l
        params.j = view
        params.f = true
        return this
    }

    /**
     * Each setter returns this, so calls chain and end here.
     */
    fun apply(): ImmersionBarBuilder {
        immersionBar.e()
        return this
    }
}
