/*
 * Radio-group listener, shared through INSTANCE, that writes the login flag "is_loged" to the
 * "driving" storage according to the checked radio button.
 */
package com.daltador.report.debug;

import android.widget.RadioGroup;

import app.storage.StorageRegistry;

public final class LoginStateCheckListener implements RadioGroup.OnCheckedChangeListener {
  public static final LoginStateCheckListener INSTANCE = new LoginStateCheckListener();

  @Override
  public final void onCheckedChanged(RadioGroup group, int checkedId) {
    int defaultValue = DebugActivity.DEFAULT_VALUE;
    // The first case stores false and the second stores true; checking any other id writes
    // nothing.
    switch (checkedId) {
        case 2131231612:
            StorageRegistry.INSTANCE.getStorage("driving").putBoolean("is_loged", false);
            break;
        case 2131231613:
            StorageRegistry.INSTANCE.getStorage("driving").putBoolean("is_loged", true);
            break;
        default:
            break;
    }
  }
}
