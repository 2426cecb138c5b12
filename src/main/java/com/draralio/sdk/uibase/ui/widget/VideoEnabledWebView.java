package com.draralio.sdk.uibase.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView whose page videos can go full screen (with VideoEnabledWebChromeClient) and which tells
 * how far its page is scrolled.
 */
public class VideoEnabledWebView extends WebView {
    private onScrollListener onScrollListener;

    public interface onScrollListener {
        void hasScrolled(int scrollY);

        /**
         * Part of the page scrolled past, from 0 to 1.
         */
        void hasScrolledPercent(float scrolledPercent);
    }

    public VideoEnabledWebView(Context context) {
        super(context);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(onScrollListener listener) {
        onScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.hasScrolled(t);
            // Scrollable height in pixels is content height times scale, minus view height.
            // Example: 2000 × 1.5 − 1000 = 2000, so t = 500 gives 0.25.
            float range = getContentHeight() * getScale() - getHeight();
            // No percent is reported while the whole page fits in the view.
            if (range > 0) {
                onScrollListener.hasScrolledPercent(Math.min(t / range, 1f));
            }
        }
    }
}
