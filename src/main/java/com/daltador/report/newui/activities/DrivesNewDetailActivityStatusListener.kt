/*
 * A status-result callback: on success it posts the update-drives-status event on the bus, and on
 * failure it does nothing.
 */
package com.daltador.report.newui.activities

import com.daltador.report.common.base.utils.RxNPBusUtils

object DrivesNewDetailActivityStatusListener : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            RxNPBusUtils.post("UPDATE_DRIVES_STATUS")
        }
    }
}
