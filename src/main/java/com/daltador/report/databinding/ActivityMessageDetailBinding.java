package com.daltador.report.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.daltador.report.widget.expandabletextview.ExpandableTextView;

/**
 * 消息详情页面 ViewBinding
 */
public final class ActivityMessageDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ExpandableTextView expandableText;

  @NonNull
  public final AppCompatTextView messageText;

  /**
   * Both view references are stored as given and the fields are final, so each field points at the
   * same view for the binding's whole life.
   */
  public ActivityMessageDetailBinding(@NonNull LinearLayout rootLayout,
      @NonNull ExpandableTextView expandableText, @NonNull AppCompatTextView messageText) {
    this.rootLayout = rootLayout;
    this.expandableText = expandableText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same LinearLayout that was passed first to the constructor.
    return rootLayout;
  }
}
