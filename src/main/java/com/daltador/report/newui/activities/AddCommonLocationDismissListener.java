/*
 * Dialog button listener, shared through INSTANCE, that dismisses the dialog for any button, after
 * reading AddCommonLocationActivity.DEFAULT_CODE into a local.
 */
package com.daltador.report.newui.activities;

import android.content.DialogInterface;

public final class AddCommonLocationDismissListener implements DialogInterface.OnClickListener {
  public static final AddCommonLocationDismissListener INSTANCE = new AddCommonLocationDismissListener();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    int defaultCode = AddCommonLocationActivity.DEFAULT_CODE;
    dialog.dismiss();
  }
}
