/*
 * Text view that sets itself to GONE whenever it has no text and no compound drawable in either
 * the absolute or the relative slots, and makes itself visible again as soon as either appears.
 * The constructor, setText and both compound-drawable setters each end by calling
 * updateVisibility, which calls setVisibility only when the state differs.
 */
package com.daltador.report.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

//文本和drawableLeft等都为空时自动隐藏，否则显示
public final class SmartTextView extends AppCompatTextView {
    public SmartTextView(Context context, AttributeSet attrs) {
        // Passing the standard text view style attribute gives XML inflation the same defaults as
        // a plain TextView.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SmartTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Also run here, so a view inflated with no text and no drawables starts hidden.
        updateVisibility();
    }

    @Override
    public final void setCompoundDrawables(@Nullable Drawable left, @Nullable Drawable top,
                                     @Nullable Drawable right, @Nullable Drawable bottom) {
        super.setCompoundDrawables(left, top, right, bottom);
        updateVisibility();
    }


    @Override
    public final void setCompoundDrawablesRelative(@Nullable Drawable start, @Nullable Drawable top,
                                             @Nullable Drawable end, @Nullable Drawable bottom) {
        super.setCompoundDrawablesRelative(start, top, end, bottom);
        updateVisibility();
    }

    @Override
    public final void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        updateVisibility();
    }

    public final void updateVisibility() {
        boolean emptyText = TextUtils.isEmpty(getText());
        if (emptyText) {

            // Both arrays are checked, so a drawable set through either the left/right setter or
            // the start/end setter keeps the view visible.
            Drawable[] compoundDrawablesArray = getCompoundDrawables();
            Drawable[] compoundDrawablesRelativeArray = getCompoundDrawablesRelative();
            boolean compoundDrawablesEmpty = true;
            for (Drawable d : compoundDrawablesArray) {
                if (d != null) {
                    compoundDrawablesEmpty = false;
                    break;
                }
            }
            for (Drawable drawable : compoundDrawablesRelativeArray) {
                if (drawable != null) {
                    compoundDrawablesEmpty = false;
                    break;
                }
            }
            emptyText = compoundDrawablesEmpty;

        }
        // Setting VISIBLE also overrides an INVISIBLE chosen elsewhere whenever there is content.
        if (emptyText && getVisibility() != View.GONE) {

            setVisibility(View.GONE);

        } else if (!emptyText && getVisibility() != View.VISIBLE) {

            setVisibility(View.VISIBLE);

        }
    }
}
