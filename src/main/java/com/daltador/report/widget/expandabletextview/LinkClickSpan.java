/*
 * Makes a run of link text clickable and draws it in the owning view's linkTextColor with no
 * underline. A click goes to the view's linkClickListener when one is set. Otherwise the link's
 * url is opened with an ACTION_VIEW intent in whichever app handles it.
 */
package com.daltador.report.widget.expandabletextview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import linkformat.FormatResult.LinkEntity;

/**
 * a标签点击事件
 */
public final class LinkClickSpan extends ClickableSpan {

    public final LinkEntity linkInfo;
    public final ExpandableTextView textView;

    public LinkClickSpan(ExpandableTextView expandableTextView, LinkEntity linkEntity) {
        this.textView = expandableTextView;
        this.linkInfo = linkEntity;
    }

    @Override
    public void onClick(@NonNull View widget) {

        if (textView.linkClickListener != null) {
            final String urlType = linkInfo.url;
            textView.linkClickListener.onLinkClick();
        } else {
            //直接跳转

            final Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // NEW_TASK lets startActivity work even when textView.context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String content = linkInfo.url;
            intent.setData(Uri.parse(content));
            try {
                // If no installed app can handle the url, the exception is swallowed and the click
                // does nothing.
                textView.context.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
                // No app can open this link.
            }
        }

    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(this.textView.linkTextColor);
        ds.setUnderlineText(false);
    }
}
