/*
 * An abstract activity that hosts one AgentWeb-managed WebView under an optional title bar.
 * Subclasses supply five things: the URL, full-screen mode, whether page titles are shown, an
 * object to expose to JavaScript, and a hook run when a page finishes loading. onCreate inflates
 * the layout, styles the status bar, builds AgentWeb and loads getUrl(), then attaches the
 * JavaScript object. The pause, resume, destroy and key overrides forward to AgentWeb so the
 * WebView follows the activity. Because agentWeb is only set in onCreate, those overrides rely on
 * onCreate having run first.
 */
package com.daltador.report.common.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.R;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.daltador.report.common.base.views.AgentWebLayout;

public abstract class BaseWebActivity extends AppCompatActivity {

    public AgentWeb agentWeb;
    public TextView titleView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide container, tvTitle, titleContainer and tvClose. A missing id
        // makes findViewById return null and the later calls on it fail.
        setContentView(com.daltador.report.R.layout.activity_webview);

        LinearLayout container = findViewById(R.id.container);
        titleView = findViewById(R.id.tvTitle);
        LinearLayout titleContainer = findViewById(com.daltador.report.R.id.titleContainer);

        // In full-screen mode the status bar takes colorPrimary, otherwise white. Dark status-bar
        // icons are used in both cases, and titleBar keeps titleContainer clear of the status bar.
        ImmersionBar.with(this)
                .statusBarColor(enableFullScreen() ? com.daltador.report.R.color.colorPrimary : R.color.white)
                .statusBarDarkFont(true)
                .titleBar(titleContainer)
                .init();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The close button finishes the activity at once, regardless of web history, unlike the
        // back key.
        findViewById(com.daltador.report.R.id.tvClose).setOnClickListener(view -> finish());

        // In full-screen mode the title bar is hidden, so titles set on titleView are not seen.
        if (enableFullScreen()) {
            titleContainer.setVisibility(View.GONE);
        } else {
            titleContainer.setVisibility(View.VISIBLE);
        }

        // The two -1 values are MATCH_PARENT for width and height. chromeClient and pageClient are
        // field initializers, so they already exist when this builder runs.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(container, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(chromeClient)
                .setWebViewClient(pageClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebLayout(new AgentWebLayout(this))
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的scheme
                .createAgentWeb()
                .ready()
                .go(getUrl())
                .clearWebCache();
        // The bridge object is exposed to page scripts under the name "android". A null return
        // adds no bridge.
        Object jsListener = getJsListener();
        if (jsListener != null) {
            agentWeb.getJsInterfaceHolder().addJavaObject("android", jsListener);
        }
    }

    public WebViewClient pageClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        // Called for each page that finishes loading, not only the first URL, so onWebPageReady
        // can run many times.
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            onWebPageReady();
        }
    };

    public WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Titles are shown only when the view exists and the subclass opts in.
            if (titleView != null && enableShowTitle()) {
                titleView.setText(title);
            }
        }
    };

    @Override
    public void onDestroy() {
        // The WebView is torn down before the activity's own destroy step.
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the key first, for example to go back in web history. The activity
        // default, which finishes on back, runs only when AgentWeb declines.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    public abstract String getUrl();

    public abstract boolean enableFullScreen();

    public abstract boolean enableShowTitle();

    public abstract void onWebPageReady();

    public abstract Object getJsListener();

    @Override
    public final void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Logs both codes, then passes the result on so fragments still receive it.
        Log.i("Info", "onResult:" + requestCode + " onResult:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
