package com.daltador.report.nav.acts

import com.daltador.report.nav.ui.dialogs.UpdateUserDialog
import listeners.UpdateUserCallback

/** Asks for the drive's remark; the text confirmed is shown in the remark row and saved with the drive. */
class JouryRemarkDialog {
    fun show(activity: AddDrivesActivity) {
        UpdateUserDialog.show(activity.supportFragmentManager, "备注", "请输入备注", object : UpdateUserCallback {
            override fun onConfirm(content: String) {
                activity.binding.o.text = content
            }
        })
    }
}
