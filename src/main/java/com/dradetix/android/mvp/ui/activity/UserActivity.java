/*
 * Shows a list with pull-to-refresh and scroll-triggered paging, and leaves every load to
 * UserPresenter. setupActivityComponent has Dagger fill the RxPermissions, layout manager and
 * adapter fields, and ButterKnife binds the two views. initData wires all of them together, so
 * injection and binding must come before it. showProgress and hideProgress write the loading flag,
 * which the paging callback reads. A refresh passes true to requestUserList and load-more passes
 * false.
 */
package com.dradetix.android.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dradetix.android.contract.PermissionView;
import com.dradetix.android.di.component.DaggerUserComponent;
import com.dradetix.android.di.UserComponent;
import com.dradetix.android.mvp.presenter.UserPresenter;
import com.collecting.audiohelper.R;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.DefaultAdapter;
import com.paginate.Paginate;
import com.paginate.recycler.RecyclerPaginate;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class UserActivity extends BaseActivity<UserPresenter> implements PermissionView, SwipeRefreshLayout.OnRefreshListener{
    /**
     * Package-private so UserActivityMembersInjector can assign these three fields directly.
     */
    RxPermissions rxPermissions;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView.Adapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private Paginate paginate;
    private boolean loading;

    private void setupLoadMore() {
        // Built once: the null check stops a second call from attaching another paginator to the
        // same RecyclerView.
        if (paginate == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {

                // 加载更多
                @Override
                public void onLoadMore() {
                    UserActivity.this.mPresenter.requestUserList(false);
                }

                // 是否正在加载
                @Override
                public boolean isLoading() {
                    // While this is true the paginator does not ask for another page, which keeps
                    // load-more requests from overlapping.
                    return loading;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    // Always false, so this callback never tells the paginator the list is
                    // complete.
                    return false;
                }
            };

            RecyclerPaginate.Builder builder = Paginate.with(mRecyclerView, callbacks);
            // A threshold of 0 triggers load-more only when the last item comes into view.
            builder.setLoadingTriggerThreshold(0);
            paginate = builder.build();
            // Starts with the paginator's loading row hidden.
            paginate.setHasMoreDataToLoad(false);
        }
    }

    /**
     * 配置RecyclerView
     */
    private void initRecyclerView(){
        //这里使用一行代码启动 SwipeRefresh 下拉刷新功能
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Needs the injected layoutManager, which is why initData must run after
        // setupActivityComponent.
        com.jess.arms.utils.ArmsUtils.configRecyclerView(mRecyclerView, layoutManager);
    }

    @Override
    public void showProgress() {
        loading = true;
    }

    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    @Override
    public void hideProgress() {
        loading = false;
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        UserComponent.Builder builder = DaggerUserComponent.builder();
        builder.setAppComponent(appComponent);
        builder.setUserModule(this);
        builder.build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user;
    }



    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initRecyclerView();
        // The adapter comes from injection and is attached after the layout manager has been
        // configured.
        mRecyclerView.setAdapter(adapter);
        setupLoadMore();
    }

    @Override
    protected void onDestroy() {
        // Releases the adapter's view holders before the base class tears the activity down.
        DefaultAdapter.releaseAllHolder(mRecyclerView);
        super.onDestroy();
        this.rxPermissions = null;
        // Cleared so this activity holds no references to them after destruction.
        this.paginate = null;
    }

    /**
     * 刷新监听
     */
    @Override
    public void onRefresh() {
        // true asks for a refresh; load-more in setupLoadMore passes false.
        mPresenter.requestUserList(true);
    }

    @Override
    public void hideLoading() {
        timber.log.Timber.tag(TAG).d("hideLoading");
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws NullPointerException before any snackbar is built.
        java.util.Objects.requireNonNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {
        timber.log.Timber.tag(TAG).d("showLoading");
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void killMyself() {
        // Delegates to PermissionView's default killMyself.
        PermissionView.super.killMyself();
    }
}
