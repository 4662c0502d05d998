/*
 * Click handler for the adapter's add tile. It reads the adapter's listener at click time and
 * calls onAddClick when one is set; otherwise it does nothing.
 */
package com.daltador.report.newui.adapters;

import android.view.View;

public final class AddClickListener implements View.OnClickListener {
  public final GridImageAdapter adapter;

  public AddClickListener(GridImageAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View view) {
    GridImageAdapter.OnItemClickListener listener = adapter.listener;
    if (listener != null) {
      listener.onAddClick();
    }
  }
}
