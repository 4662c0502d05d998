package com.daltador.report.dialogs

import android.content.Intent
import android.view.View
import com.daltador.report.newui.activities.AddDrivesActivity
import com.daltador.report.newui.activities.StableActivity
import com.daltador.report.newui.activities.WebViewActivity

/**
 * Click listener whose kind picks the action: 1 opens the drive-type picker of an
 * AddDrivesActivity; any other kind opens the OPPO guide page from a StableActivity.
 */
class GuideClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> {
                val activity = target as AddDrivesActivity
                val dialog = DrivesTypeSelectedDialog()
                dialog.selectionListener = AddDrivesActivity.TitleTypeListener(activity)
                dialog.show(activity.supportFragmentManager, "DrivesTypeDialog")
            }
            else -> {
                val activity = target as StableActivity
                activity.startActivity(Intent(activity, WebViewActivity::class.java).putExtra("url", "https://www.drivelog.example/agrement/oppo.html"))
            }
        }
    }
}
