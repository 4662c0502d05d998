/*
 * Runs one home-screen action on the activity, chosen by the event string. An unknown event string
 * does nothing.
 */
package com.daltador.report.newui

import app.storage.StorageRegistry
import com.daltador.report.common.base.BaseFragment
import com.daltador.report.dialogs.FullGuideDialog
import com.daltador.report.newui.fragments.AllDrivesFragment
import com.daltador.report.utils.DialogManager

internal class HomeEventRunnable(private val event:String,private val activity: HomeActivity):Runnable {
    override fun run() {
        when(event){
            "AUTO_JOURNEY"->{
                // first_guide defaults to true, so the guide dialog is queued only on the first
                // AUTO_JOURNEY. The flag is written false before enqueueing, so a repeat call
                // cannot queue it again.
                val driving = StorageRegistry.getStorage("key_driving")
                val restart = driving.getBoolean("first_guide",true)
                if(restart){
                    driving.putBoolean("first_guide",false)
                    DialogManager.getInstance().enqueue(
                        FullGuideDialog.newInstance(),
                        priority = 1,
                        fragmentManager = activity.supportFragmentManager,
                        tag = "FullGuideDialog"
                    )
                }
                // Runs on every AUTO_JOURNEY, whether or not the guide was shown.
                activity.appViewModel.onAutoJourney()
            }
            "JOURNEY_START"->{
                // The unchecked cast throws if index 0 holds null or something other than a
                // BaseFragment. Only an AllDrivesFragment gets its start button refreshed.
                val fragment = activity.fragmentMap[0] as BaseFragment<*>
                if(fragment is AllDrivesFragment){
                    fragment.refreshStartButton()
                }
            }
            "JOURNEY_END"->{
                // Same handling as JOURNEY_START.
                val fragment = activity.fragmentMap[0] as BaseFragment<*>
                if(fragment is AllDrivesFragment){
                    fragment.refreshStartButton()
                }
            }
            "UPDATE_REDPOINT"->{
                activity.updatePointStatus()
            }
        }
    }
}
