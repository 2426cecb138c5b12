package com.dradetix.baseproject.contract;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.collecting.audiohelper.R;
import com.dradetix.baseproject.widget.TitleBar;

/**
 * A plain screen under a title bar: the bar shows getTitleText() with a back button and, when
 * given, getRightText(); the screen's content layout goes below it.
 */
public abstract class BaseTitleActivity extends BaseActivity {
    protected TitleBar titleBar;

    public abstract String getTitleText();

    /**
     * The right text of the bar; null leaves the right slot empty.
     */
    public String getRightText() {
        return null;
    }

    public void onRightClick() {
    }

    public void onBackClick() {
        onBackPressed();
    }

    public boolean isTitleBarVisible() {
        return true;
    }

    /**
     * The layout shown under the bar; by default getLayoutId().
     */
    protected int getContentLayoutId() {
        return getLayoutId();
    }

    @Override
    protected int getLayoutId() {
        // 0 means no content layout; onCreateContent then inflates nothing.
        return 0;
    }

    @Override
    protected void setupContentView() {
        // Replaces the plain setContentView(getLayoutId()); the screen's own layout goes into
        // base_content.
        setContentView(R.layout.base_layout_title);
        titleBar = findViewById(R.id.base_title_bar);
        titleBar.setVisibility(isTitleBarVisible() ? View.VISIBLE : View.GONE);
        titleBar.setTitleText(getTitleText());
        titleBar.setRightText(getRightText());
        titleBar.setOnLeftClickListener(v -> onBackClick());
        titleBar.setOnRightClickListener(v -> onRightClick());
        // Runs inside setupContentView, before ButterKnife binds, so views from the content layout
        // get bound too.
        onCreateContent(findViewById(R.id.base_content));
    }

    protected void onCreateContent(FrameLayout container) {
        if (getContentLayoutId() != 0) {
            LayoutInflater.from(this).inflate(getContentLayoutId(), container, true);
        }
    }
}
