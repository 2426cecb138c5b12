package com.dradetix.baseproject.base;

import android.widget.FrameLayout;

import com.dradetix.baseproject.widget.SimpleWebView;
import com.jess.arms.mvp.IPresenter;

import java.util.List;

/**
 * An MVP screen showing the page at getUrl(); the bar may take the page's title.
 */
public abstract class BaseWebActivity extends BaseActivity<IPresenter> {
    protected SimpleWebView webView;

    protected abstract String getUrl();

    /**
     * Cookies for the page ("name=value"); null for none.
     */
    protected abstract List<String> getCookies();

    protected boolean shouldSetTitleFromWeb() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        // No layout: the page is built in onCreateContent instead.
        return 0;
    }

    @Override
    protected void onCreateContent(FrameLayout container) {
        webView = new SimpleWebView(this);
        container.addView(webView);
        if (shouldSetTitleFromWeb()) {
            // Only when shouldSetTitleFromWeb() is true does the page's title reach the bar.
            webView.setOnTitleListener(titleBar::setTitleText);
        }
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // This screen gives the page no JavaScript interface.
        webView.load(getUrl(), getCookies(), null);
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
