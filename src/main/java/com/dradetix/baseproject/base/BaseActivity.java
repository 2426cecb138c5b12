package com.dradetix.baseproject.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.collecting.audiohelper.R;
import com.dradetix.baseproject.contract.DisposableOwner;
import com.dradetix.baseproject.widget.LoadingDialog;
import com.dradetix.baseproject.widget.TitleBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.mvp.IView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the MVP screens: injects the presenter, shows getLayoutId() under a title bar (title
 * getTitleResId(), back button, optional right text), then runs initView() and initData().
 * Subscriptions added here end with the activity.
 */
public abstract class BaseActivity<P extends IPresenter> extends com.jess.arms.base.BaseActivity<P>
        implements IView, DisposableOwner {
    protected TitleBar titleBar;
    private final LoadingDialog loadingDialog = new LoadingDialog(this);
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * The title string resource; 0 for none.
     */
    protected int getTitleResId() {
        return 0;
    }

    protected boolean isTitleBarVisible() {
        return true;
    }

    protected View.OnClickListener getLeftClickListener() {
        return v -> finish();
    }

    /**
     * The right text string resource; 0 leaves the right slot empty.
     */
    protected int getRightText() {
        return 0;
    }

    protected View.OnClickListener getRightClickListener() {
        return null;
    }

    /**
     * Screens inject themselves by overriding this.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        setContentView(R.layout.base_layout_title);
        titleBar = findViewById(R.id.base_title_bar);
        titleBar.setVisibility(isTitleBarVisible() ? View.VISIBLE : View.GONE);
        titleBar.setTitleText(getTitleResId() == 0 ? "" : getString(getTitleResId()));
        titleBar.setOnLeftClickListener(getLeftClickListener());
        titleBar.setRightText(getRightText() == 0 ? null : getString(getRightText()));
        titleBar.setOnRightClickListener(getRightClickListener());
        onCreateContent(findViewById(R.id.base_content));
        bindViews();
        initView();
        return 0;
    }

    protected void onCreateContent(FrameLayout container) {
        LayoutInflater.from(this).inflate(getLayoutId(), container, true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initData();
    }

    @Override
    public void showLoading() {
        loadingDialog.show(getString(R.string.base_loading), true);
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        disposables.clear();
        super.onDestroy();
    }
}
