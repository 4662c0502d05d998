/*
 * Dialog button listener, shared through INSTANCE, that dismisses the dialog whichever button was
 * pressed, after reading AccountDetailActivity.DEFAULT_VALUE into a local.
 */
package com.daltador.report.newui.activities;

import android.content.DialogInterface;

public final class AccountDetailDismissListener implements DialogInterface.OnClickListener {
  public static final AccountDetailDismissListener INSTANCE = new AccountDetailDismissListener();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    int defaultValue = AccountDetailActivity.DEFAULT_VALUE;
    dialog.dismiss();
  }
}
