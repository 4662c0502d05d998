/*
 * Turns plain text into clickable links: setContent parses the text with FormatResult, then places
 * a LinkClickSpan over each link range it finds.
 */
package com.daltador.report.widget.expandabletextview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import linkformat.FormatResult;

/**
 * A text view whose web links can be tapped: a tap goes to linkClickListener when one is set,
 * else opens the link.
 */
public class ExpandableTextView extends AppCompatTextView {
    public final Context context;
    public int linkTextColor = Color.parseColor("#1579C1");
    public int toggleTextColor = Color.parseColor("#1579C1");
    public OnLinkClickListener linkClickListener;

    public interface OnLinkClickListener {
        void onLinkClick();
    }

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Needed so that the spans placed by setContent receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setContent(String content) {
        // The text shown is the parser's content, not the raw input, so the link offsets refer to
        // that content.
        FormatResult result = new FormatResult(content);
        SpannableString text = new SpannableString(result.content);
        for (FormatResult.LinkEntity link : result.links) {
            // Exclusive on both ends, so text added at a link's edge does not join the link.
            text.setSpan(new LinkClickSpan(this, link), link.start, link.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
    }
}
