/*
 * Forwards a tap on a media row to the adapter's listener with the row's current adapter position.
 * The position is read at click time, so it stays correct after earlier rows are removed, and taps
 * at NO_POSITION are ignored.
 */
package com.daltador.report.newui.adapters;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemClickListener implements View.OnClickListener {
  public final GridImageAdapter adapter;
  public final GridImageAdapter.ViewHolder holder;

  public ItemClickListener(GridImageAdapter adapter, GridImageAdapter.ViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public final void onClick(View ignored) {
    int position = holder.getAbsoluteAdapterPosition();
    if (position == RecyclerView.NO_POSITION) {
      return;
    }
    adapter.listener.onItemClick(position);
  }
}
