/*
 * Clickable span for the expand or collapse toggle text, drawn in the owning view's
 * toggleTextColor with no underline.
 */
package com.daltador.report.widget.expandabletextview;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import linkformat.FormatResult.LinkEntity;

public final class ToggleClickSpan extends ClickableSpan {

    public final LinkEntity linkInfo;
    public final ExpandableTextView textView;

    public ToggleClickSpan(ExpandableTextView expandableTextView, LinkEntity linkEntity) {
        this.textView = expandableTextView;
        this.linkInfo = linkEntity;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // With no linkClickListener set, a click on the toggle does nothing. The listener is
        // called with no arguments, the same call that LinkClickSpan makes.
        if (textView.linkClickListener != null) {
            final String urlType = linkInfo.url;
            textView.linkClickListener.onLinkClick();
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(this.textView.toggleTextColor);
        ds.setUnderlineText(false);
    }
}
