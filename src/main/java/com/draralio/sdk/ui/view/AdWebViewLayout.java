package com.draralio.sdk.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * Shows an ad's HTML cover in a WebView inside the ad cell.
 */
public class AdWebViewLayout extends FrameLayout {
    private final WebView webView;

    public AdWebViewLayout(Context context) {
        this(context, null);
    }

    public AdWebViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setWebData(String html) {
        // With a null base URL the page has no origin to resolve relative links against, so the
        // HTML should carry absolute URLs.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
