/*
 * Click listener shared through the INSTANCE singleton; on click it only reads
 * DebugActivity.DEFAULT_VALUE into a local and changes no state.
 */
package com.daltador.report.debug;

import android.view.View;

public final class DebugLogClickListener implements View.OnClickListener {
  public static final DebugLogClickListener INSTANCE = new DebugLogClickListener();

  @Override
  public final void onClick(View view) {
    int defaultValue = DebugActivity.DEFAULT_VALUE;
  }
}
