/*
 * A web screen for a caller-supplied page. start puts the URL into the "url" intent extra, and
 * getUrl reads the same extra back when the base web activity loads the page. The screen sends no
 * cookies and lets the page set its title.
 */
package com.dradetix.android.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.dradetix.baseproject.base.BaseWebActivity;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

public class PddWebActivity extends BaseWebActivity {
    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, PddWebActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    protected String getUrl() {
        return getIntent().getStringExtra("url");
    }

    @Override
    protected List<String> getCookies() {
        return null;
    }

    @Override
    protected boolean shouldSetTitleFromWeb() {
        return true;
    }

    /**
     * Left empty, so nothing is injected into this screen.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
