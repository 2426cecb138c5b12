package com.dradetix.android.ui.activity;

import android.content.Intent;

import com.dradetix.baseproject.base.BaseApplication;
import com.dradetix.baseproject.contract.BaseWebActivity;
import com.jess.arms.utils.ArmsUtils;

import java.util.Map;

/**
 * One news article, shown as a web page.
 */
public class NewsDetailsActivity extends BaseWebActivity {

    public static void open(String url) {
        Intent intent = new Intent(BaseApplication.getInstance(), NewsDetailsActivity.class);
        intent.putExtra("url", url);
        ArmsUtils.startActivity(intent);
    }

    @Override
    protected String getUrl() {
        return getIntent().getStringExtra("url");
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
    public String getTitleText() {
        return "头条";
    }
}
