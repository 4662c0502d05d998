/*
 * Function object that returns a new default Gson on each invoke.
 */
package com.daltador.report.utils

import com.google.gson.Gson

object ZMProcessGson : () -> Gson {
    override fun invoke(): Gson {
        return Gson()
    }
}
