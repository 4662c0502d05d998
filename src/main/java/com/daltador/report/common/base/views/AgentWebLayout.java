/*
 * Gives AgentWeb, through IWebLayout, an inflated SmartRefreshLayout container and the WebView
 * inside it, both fixed in the constructor.
 */
package com.daltador.report.common.base.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.just.agentweb.IWebLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.core.R;

public final class AgentWebLayout implements IWebLayout {

    public final SmartRefreshLayout refreshLayout;
    public WebView webView = null;

    public AgentWebLayout(Activity activity) {
        // The cast throws ClassCastException unless the inflated root is a SmartRefreshLayout.
        this.refreshLayout = (SmartRefreshLayout) LayoutInflater.from(activity).inflate(2131427472, null);
        // findViewById returns null when no child has this id, and getWebView then returns that
        // null.
        this.webView = (WebView) refreshLayout.findViewById(R.id.webView);
    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return refreshLayout;
    }

    @Nullable
    @Override
    public WebView getWebView() {
        return webView;
    }

}
