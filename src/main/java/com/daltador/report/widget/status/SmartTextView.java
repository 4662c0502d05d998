/*
 * A text view that shows itself only when it has text or at least one compound drawable. It
 * rechecks after construction and after each call that sets text or compound drawables.
 */
package com.daltador.report.widget.status;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public final class SmartTextView extends AppCompatTextView {
  public SmartTextView(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.textViewStyle);
  }

  public SmartTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Checked here too, so a view that is created with nothing to show starts out GONE.
    updateVisibility();
  }

  @Override
  public void setCompoundDrawables(@Nullable Drawable left, @Nullable Drawable top,
                                   @Nullable Drawable right, @Nullable Drawable bottom) {
    super.setCompoundDrawables(left, top, right, bottom);
    updateVisibility();
  }

  @Override
  public void setCompoundDrawablesRelative(@Nullable Drawable start, @Nullable Drawable top,
                                           @Nullable Drawable end, @Nullable Drawable bottom) {
    super.setCompoundDrawablesRelative(start, top, end, bottom);
    updateVisibility();
  }

  @Override public void setText(CharSequence text, TextView.BufferType type) {
    super.setText(text, type);
    updateVisibility();
  }

  // Hides the view when it has neither text nor any compound drawable
  public final void updateVisibility() {
    boolean noText = TextUtils.isEmpty(getText());

    boolean noDrawables = true;
    // Drawables are only inspected when the text is empty; non-empty text alone makes the view
    // visible.
    if (noText) {
      Drawable[] compoundDrawables = getCompoundDrawables();
      // Both absolute and relative slots are read, since start and end drawables can be set
      // through either setter.
      Drawable[] compoundDrawablesRelative = getCompoundDrawablesRelative();
loop:
      for (Drawable drawable : compoundDrawables) {
        if (drawable != null) {
          noDrawables = false;
          break loop;
        }
      }
      if (noDrawables) {
        for (Drawable drawable : compoundDrawablesRelative) {
          if (drawable != null) {
            noDrawables = false;
            break;
          }
        }
      }
    } else {
      noDrawables = false;
    }

    boolean visible = !noText || !noDrawables;
    // setVisibility is only called when the state actually changes.
    if (visible && getVisibility() != VISIBLE) {
      setVisibility(VISIBLE);
    } else if (!visible && getVisibility() != GONE) {
      // GONE rather than INVISIBLE, so the empty view takes up no layout space.
      setVisibility(GONE);
    }
  }
}
