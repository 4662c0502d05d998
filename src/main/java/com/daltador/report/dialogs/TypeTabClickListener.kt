/*
 * Switches the dialog's ViewPager to the fixed page index given at construction when the view is
 * clicked.
 */
package com.daltador.report.dialogs

import android.view.View
import com.daltador.report.databinding.DialogDetailSelectedcTypeBinding

class TypeTabClickListener(
    val dialog: DrivesDetailTypeSelectedDialog,
    val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        (dialog.binding as DialogDetailSelectedcTypeBinding).viewPager.currentItem = position
    }
}
