package com.dradetix.baseproject.widget;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dradetix.baseproject.base.BaseApplication;

import okhttp3.HttpUrl;

/**
 * The web view of the web screens: JavaScript on, links open in place (while a JavaScript object
 * is exposed, a link to another host opens outside), and the page title reported to a listener.
 */
public class SimpleWebView extends WebView {
    /**
     * The loaded page while a JavaScript object is exposed; null otherwise.
     */
    private Uri jsPage;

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
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (jsPage == null || TextUtils.equals(jsPage.getHost(), Uri.parse(url).getHost())) {
                    return false;
                }
                try {
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                }
                return true;
            }
        });
    }

    public void setOnTitleListener(OnTitleListener listener) {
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
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl != null) {
            url = BaseApplication.toServer(httpUrl).toString();
        }
        if (cookies != null) {
            CookieManager cookieManager = CookieManager.getInstance();
            for (String cookie : cookies) {
                cookieManager.setCookie(url, cookie);
            }
        }
        if (jsInterface != null) {
            addJavascriptInterface(jsInterface, "android");
            jsPage = Uri.parse(url);
        }
        loadUrl(url);
    }
}
