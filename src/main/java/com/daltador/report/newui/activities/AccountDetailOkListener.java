/*
 * Dialog button listener, shared through INSTANCE, that reads AccountDetailActivity.DEFAULT_VALUE
 * into a local and then dismisses the dialog for any button.
 */
package com.daltador.report.newui.activities;

import android.content.DialogInterface;

public final class AccountDetailOkListener implements DialogInterface.OnClickListener {
  public static final AccountDetailOkListener INSTANCE = new AccountDetailOkListener();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    int defaultValue = AccountDetailActivity.DEFAULT_VALUE;
    dialog.dismiss();
  }
}
