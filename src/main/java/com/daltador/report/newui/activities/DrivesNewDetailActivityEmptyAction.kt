/*
 * A shared no-op that can be used wherever a () -> Unit action is required.
 */
package com.daltador.report.newui.activities

object DrivesNewDetailActivityEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
