package com.dradetix.baseproject.contract;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dradetix.baseproject.widget.SimpleWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A titled screen showing the page at getUrl(), with the content layout, if any, below the page.
 */
public abstract class BaseWebActivity extends BaseTitleActivity {
    protected SimpleWebView webView;

    protected abstract String getUrl();

    /**
     * Cookies for the page, by name; null for none.
     */
    protected abstract Map<String, String> getCookies();

    /**
     * The object the page's JavaScript reaches as "android"; null for none.
     */
    protected abstract Object getJsInterface();

    @Override
    protected void onCreateContent(FrameLayout container) {
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        webView = new SimpleWebView(this);
        // Height 0 with weight 1: the web view takes whatever height the content layout below
        // leaves.
        column.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        if (getContentLayoutId() != 0) {
            // The content layout goes under the web view in the same column.
            LayoutInflater.from(this).inflate(getContentLayoutId(), column, true);
        }
        container.addView(column);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Each cookie becomes "name=value", in the map's iteration order. A null map gives an
        // empty list.
        List<String> cookies = new ArrayList<>();
        Map<String, String> cookieMap = getCookies();
        if (cookieMap != null) {
            for (Map.Entry<String, String> cookie : cookieMap.entrySet()) {
                cookies.add(cookie.getKey() + "=" + cookie.getValue());
            }
        }
        webView.load(getUrl(), cookies, getJsInterface());
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and leaves the screen only when there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before the activity goes.
        webView.destroy();
        super.onDestroy();
    }
}
