package com.dradetix.baseproject.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dradetix.baseproject.base.BaseApplication;

import okhttp3.HttpUrl;

/**
 * The web view of the web screens: JavaScript on, links open in place, and the page title
 * reported to a listener.
 */
public class SimpleWebView extends WebView {
    /**
     * Receives the title of each loaded page.
     */
    public interface OnTitleListener {
        void onTitle(String title);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public SimpleWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link clicks inside this view instead of handing them to a
        // browser.
        setWebViewClient(new WebViewClient());
    }

    public void setOnTitleListener(OnTitleListener listener) {
        // Each call replaces the chrome client, so only the last listener set gets titles.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                listener.onTitle(title);
            }
        });
    }

    /**
     * Sets the cookies ("name=value") for the URL, exposes the JavaScript object as "android" when
     * there is one, and loads the URL.
     */
    @SuppressLint("JavascriptInterface")
    public void load(String url, Iterable<String> cookies, Object jsInterface) {
        // A url that HttpUrl cannot parse is loaded as given. A parsable one is first mapped
        // through BaseApplication.toServer.
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl != null) {
            url = BaseApplication.toServer(httpUrl).toString();
        }
        // Cookies are set against the mapped url and before loadUrl, so the first request already
        // carries them.
        if (cookies != null) {
            CookieManager cookieManager = CookieManager.getInstance();
            for (String cookie : cookies) {
                cookieManager.setCookie(url, cookie);
            }
        }
        if (jsInterface != null) {
            addJavascriptInterface(jsInterface, "android");
        }
        loadUrl(url);
    }
}
