package com.daltador.report.nav

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Asks for precise location, which speed needs on Android 12 and later, and opens the app's
 * settings on confirm. onResult gets the dialog and whether the user went to the settings.
 */
class SpeedDialogFragment(private val onResult: (DialogFragment, Boolean) -> Unit) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle("温馨提示")
            .setMessage("记录行程速度需要精确位置，请在设置中为本应用开启精确位置。")
            .setPositiveButton("去设置") { _, _ ->
                startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.fromParts("package", requireContext().packageName, null))
                )
                onResult(this, true)
            }
            .setNegativeButton("取消") { _, _ -> onResult(this, false) }
            .create()
}
