/*
 * Turns notification action broadcasts into journey start and stop calls on JourneyController.
 */
package com.daltador.report.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.journey.JourneyController

class JourneyNotificationActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent or any other action is ignored. The application context is passed because
        // the receiver's own context is only valid during onReceive.
        when (intent?.action) {
            "com.daltador.report.action.START_JOURNEY" -> {
                JourneyController.startJourney(context.applicationContext)
            }

            "com.daltador.report.action.END_JOURNEY" -> {
                JourneyController.stopJourney(context.applicationContext)
            }
        }
    }
}
