/*
 * Radio-group listener, shared through INSTANCE, that stores the debug flag under key "is_debug"
 * in the "driving" storage from StorageRegistry, based on which radio button was checked.
 */
package com.daltador.report.debug;

import android.widget.RadioGroup;

import app.storage.StorageRegistry;

public final class DebugModeCheckListener implements RadioGroup.OnCheckedChangeListener {
  public static final DebugModeCheckListener INSTANCE = new DebugModeCheckListener();

  @Override
  public final void onCheckedChanged(RadioGroup group, int checkedId) {
    int defaultValue = DebugActivity.DEFAULT_VALUE;
    // One checked id writes true and the other writes false; any other id leaves the stored flag
    // unchanged.
    switch (checkedId) {
        case 2131231611:
            StorageRegistry.INSTANCE.getStorage("driving").putBoolean("is_debug", true);
            break;
        case 2131231614:
            StorageRegistry.INSTANCE.getStorage("driving").putBoolean("is_debug", false);
            break;
        default:
            break;
    }
  }
}
