/*
 * Click listener, shared through INSTANCE, that stops an active drive. It clears the driving state
 * on MainManager, then asks the DrivingManager, if there is one, to end the journey with code "8".
 */
package com.daltador.report.debug;

import android.view.View;

import com.daltador.stepcounter.core.DrivingManager;
import com.daltador.stepcounter.core.manager.MainManager;

public final class StopDrivingClickListener implements View.OnClickListener {
  public static final StopDrivingClickListener INSTANCE = new StopDrivingClickListener();

  @Override
  public final void onClick(View view) {
    int defaultValue = DebugActivity.DEFAULT_VALUE;
    MainManager manager = MainManager.INSTANCE;
    // When isDriving is false the click has no effect, and the state is cleared before endJourney
    // runs.
    if (MainManager.isDriving) {
      manager.setDrivingState(false);
      DrivingManager localDrivingManager = MainManager.drivingManager;
      if (localDrivingManager != null) {
        localDrivingManager.endJourney("8");
      }
    }
  }
}
