/*
 * Click listener, shared through INSTANCE, that starts a drive through the shared MainManager
 * state and marks the journey as forced.
 */
package com.daltador.report.debug;

import android.view.View;

import com.daltador.stepcounter.core.DrivingManager;
import com.daltador.stepcounter.core.manager.MainManager;

public final class ForceDrivingClickListener implements View.OnClickListener {
  public static final ForceDrivingClickListener INSTANCE = new ForceDrivingClickListener();

  @Override
  public final void onClick(View view) {
    int defaultValue = DebugActivity.DEFAULT_VALUE;
    MainManager manager = MainManager.INSTANCE;
    DrivingManager localDrivingManager = MainManager.drivingManager;
    // Driving starts only when a DrivingManager exists, but journeyWayName and clickStarted are
    // set below either way.
    if (localDrivingManager != null) {
      localDrivingManager.startDriving();
    }
    MainManager.journeyWayName = "force";
    MainManager.clickStarted = true;
  }
}
