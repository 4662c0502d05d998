/*
 * Reports on and closes open activities by class by delegating to utilcode's ActivityUtils,
 * through one shared instance.
 */
package com.daltador.report.nav.acts

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils

/** The app's open activities (kept by utilcode's ActivityUtils). */
class AppManager private constructor() {

    /**
     * True when an activity of that class is in ActivityUtils' stack.
     */
    fun activityClassIsLive(cls: Class<out Activity>): Boolean = ActivityUtils.isActivityExistsInStack(cls)

    fun finishActivity(cls: Class<out Activity>, isLoadAnim: Boolean) = ActivityUtils.finishActivity(cls, isLoadAnim)

    companion object {
        // Created eagerly when the companion loads, and the private constructor leaves it the only
        // instance.
        private val instance = AppManager()

        // JvmStatic lets Java call AppManager.getInstance() without Companion.
        @JvmStatic
        fun getInstance() = instance
    }
}
