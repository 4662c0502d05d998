/*
 * Retry listener for a StatusLayout that keeps a reference to the MessageActivity it was created
 * for.
 */
package com.daltador.report.newui.activities;

import com.daltador.report.widget.status.StatusLayout;

public final class MessageStatusListener implements StatusLayout.OnRetryListener {
  public final MessageActivity activity;

  public MessageStatusListener(MessageActivity activity) {
    this.activity = activity;
  }
}
