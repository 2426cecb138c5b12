/*
 * Shows the privacy policy page at a fixed address in the base web activity, with the title bar
 * visible, a fixed title, no cookies and no JavaScript interface. initData and initView only defer
 * to the base class.
 */
package com.dradetix.android.mvp.ui.activity;

import com.dradetix.baseproject.contract.BaseWebActivity;

import java.util.Map;

public class PrivacyActivity extends BaseWebActivity {
    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected Map<String, String> getCookies() {
        return null;
    }

    @Override
    protected Object getJsInterface() {
        return null;
    }

    @Override
    protected String getUrl() {
        return "http://app-version.example/app/privacy.html";
    }

    @Override
    public String getTitleText() {
        return "隐私政策";
    }
}
