/*
 * Handles a click by kind: 0 just dismisses a DrivesTimeDialog, and any other value validates and
 * saves a location from an AddCommonLocationActivity. Saving reads the typed name and the chosen
 * address, stops with a toast if either is empty, then builds an AddressClassifiedBody and sends
 * it to the activity's addressViewModel as an add or an update.
 */
package com.daltador.report.dialogs

import android.text.TextUtils
import android.view.View
import com.daltador.report.newui.activities.AddCommonLocationActivity
import com.daltador.report.pnetwork.bean.AddressClassifiedBody
import com.daltador.report.utils.ToastUtils

/** Click listener whose action is chosen by [kind] for the given [host]. */
class LocationSaveClickListener(
    val host: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val d = host as DrivesTimeDialog
                d.dismissAllowingStateLoss()
            }
            else -> {
                val l = host as AddCommonLocationActivity
                val name = l.viewBinding?.nameInput?.text.toString()
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToastText(l, "\u8bf7\u8f93\u5165\u5730\u70b9\u540d\u79f0")
                    return
                }
                // A newly picked address takes precedence over the stored one being edited
                val address = if (l.selectedAddress == null) l.commonAddress?.address else l.selectedAddress?.address
                val lat = if (l.selectedAddress == null) l.commonAddress?.latitude else l.selectedAddress?.latitude
                val lng = if (l.selectedAddress == null) l.commonAddress?.longitude else l.selectedAddress?.longitude
                // TextUtils.isEmpty also treats a null address as empty, so having neither a new
                // pick nor a stored address stops here.
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showToastText(l, "\u8bf7\u9009\u62e9\u5730\u70b9\u4f4d\u7f6e")
                    return
                }
                l.showPD()
                val data = AddressClassifiedBody()
                data.name = name
                data.address = address
                data.latitude = lat
                data.longitude = lng
                data.type = 1
                // mapType is 1 when the activity flags a newly picked address, else 0.
                data.mapType = if (l.hasNewAddress) 1 else 0
                // No stored address means a new entry; when editing, the stored id goes into the
                // body so the update targets that record.
                if (l.commonAddress == null) {
                    l.addressViewModel.addAddress(data)
                } else {
                    data.id = l.commonAddress?.id
                    l.addressViewModel.updateAddress(data)
                }
            }
        }
    }
}
