/*
 * Dialog button listener, shared through INSTANCE, that dismisses the dialog regardless of which
 * button was pressed; it first reads AddClassifiedLocationActivity.DEFAULT_VALUE into a local.
 */
package com.daltador.report.newui.activities;

import android.content.DialogInterface;

public final class AddClassifiedLocationDismissListener implements DialogInterface.OnClickListener {
  public static final AddClassifiedLocationDismissListener INSTANCE = new AddClassifiedLocationDismissListener();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    int defaultValue = AddClassifiedLocationActivity.DEFAULT_VALUE;
    dialog.dismiss();
  }
}
