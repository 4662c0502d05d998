/*
 * Deletes the tapped media item from the adapter's shared list, refreshes the affected rows, and
 * then reports the removal to the listener.
 */
package com.daltador.report.newui.adapters;

import android.view.View;

public final class RemoveClickListener implements View.OnClickListener {
  public final GridImageAdapter adapter;
  public final GridImageAdapter.ViewHolder holder;

  public RemoveClickListener(GridImageAdapter adapter, GridImageAdapter.ViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public final void onClick(View view) {
    int i = holder.getAbsoluteAdapterPosition();
    if (i != -1 && adapter.media.size() > i) {
      adapter.media.remove(i);
      adapter.notifyItemRemoved(i);
      // Rebinds the rows from i onward so their content follows the shift. For example, removing
      // index 2 of 5 leaves 4 items and refreshes from position 2.
      adapter.notifyItemRangeChanged(i, adapter.media.size());
    }

    // The listener is called even when the guard above skipped the removal, and then receives the
    // unchanged size and the position as read, possibly -1.
    GridImageAdapter.OnItemClickListener listener = adapter.listener;
    if (listener != null) {
      listener.onMediaRemoved(adapter.media.size(), adapter.media, i);
    }

  }
}
