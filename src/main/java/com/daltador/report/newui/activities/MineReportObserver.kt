/*
 * LiveData observer that passes every changed value, null included, to the callback; types 0, 1
 * and any other value all call it the same way.
 */
package com.daltador.report.newui.activities

import androidx.lifecycle.Observer

class MineReportObserver(private val callback: (result: Any?) -> Unit, private val type: Int) : Observer<Any?> {

    override fun onChanged(result: Any?) {
        when (type) {
            0 -> callback(result)
            1 -> callback(result)
            else -> callback(result)
        }
    }

}
