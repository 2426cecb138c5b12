package com.dradetix.baseproject.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.collecting.audiohelper.R;
import com.dradetix.baseproject.widget.LoadingDialog;
import com.dradetix.baseproject.widget.TitleBar;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.mvp.IView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the MVP tab pages: getLayoutId() under a title bar (left icon and text, right text),
 * bound with ButterKnife, then initView(root) and initData().
 */
public abstract class BaseFragment<P extends IPresenter> extends com.jess.arms.base.BaseFragment<P> implements IView {
    protected Activity activity;
    protected TitleBar titleBar;
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();

    /**
     * The left icon drawable; 0 for none.
     */
    protected int getLeftIcon() {
        return 0;
    }

    /**
     * The left text string resource; 0 for none.
     */
    protected int getLeftText() {
        return 0;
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

    public boolean showsToolbar() {
        return true;
    }

    /**
     * Whether the page stands alone with its own title bar; false when an activity shows it under
     * the activity's bar.
     */
    protected boolean isLimited() {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires attachment to an activity. A new loading dialog is built with it on every
        // attach.
        activity = (Activity) context;
        loadingDialog = new LoadingDialog(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.base_layout_title, container, false);
        // The page layout goes into base_content; the outer view is returned unattached for the
        // fragment manager to add.
        inflater.inflate(getLayoutId(), (FrameLayout) root.findViewById(R.id.base_content), true);
        titleBar = root.findViewById(R.id.base_title_bar);
        // The bar shows only when the page wants a toolbar and stands alone.
        titleBar.setVisibility(showsToolbar() && isLimited() ? View.VISIBLE : View.GONE);
        titleBar.setLeftIcon(getLeftIcon());
        titleBar.setLeftText(getLeftText() == 0 ? "" : getString(getLeftText()));
        titleBar.setRightText(getRightText() == 0 ? null : getString(getRightText()));
        titleBar.setOnRightClickListener(getRightClickListener());
        // Bound after the whole tree exists, so fields in both the title bar and the page resolve.
        // Unbound in onDestroyView.
        unbinder = ButterKnife.bind(this, root);
        initView(root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after initView, and again each time the view is recreated, for example when a pager
        // rebuilds the page.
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
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        // Dismissed before unbinding, so no loading dialog outlives the view.
        hideLoading();
        unbinder.unbind();
        super.onDestroyView();
    }
}
