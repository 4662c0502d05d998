/*
 * Dialog button listener, shared through INSTANCE, that dismisses the dialog for any button and
 * reads DrivesDetailActivity.DEFAULT_VALUE into a local.
 */
package com.daltador.report.newui.activities;

import android.content.DialogInterface;

public final class DrivesDetailDismissListener implements DialogInterface.OnClickListener {
  public static final DrivesDetailDismissListener INSTANCE = new DrivesDetailDismissListener();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    int defaultValue = DrivesDetailActivity.DEFAULT_VALUE;
    dialog.dismiss();
  }
}
