package com.dradetix.baseproject.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.collecting.audiohelper.R;
import com.dradetix.baseproject.widget.PageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * An MVP list screen whose presenter loads it page by page (see PageLoader); without pagination
 * only pull to refresh reloads it.
 */
public abstract class BaseListActivity<P extends PageListPresenter, T> extends BaseMvpActivity<P>
        implements PageListView<T> {
    /**
     * PageLoader clears and fills this list in place; the adapter from createAdapter() should read
     * from it.
     */
    protected final List<T> data = new ArrayList<>();
    private PageLoader<T> pageLoader;

    protected abstract RecyclerView.Adapter createAdapter();

    protected boolean isPaginationEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_layout_list;
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = findViewById(R.id.base_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Page size and pagination are read once here, so later changes to either have no effect
        // on this screen.
        pageLoader = new PageLoader<>(findViewById(R.id.base_refresh), recyclerView, createAdapter(), data,
                getPageSize(), isPaginationEnabled(), isLoadMore -> mPresenter.requestData(isLoadMore));
    }

    @Override
    protected void initData() {
        // The first load asks for page 0 and shows the refresh indicator.
        pageLoader.refresh();
    }

    @Override
    public void setData(List<T> list, boolean clear) {
        pageLoader.onLoaded(list, clear);
    }

    @Override
    public int getPageNumber() {
        return pageLoader.getPageNumber();
    }

    @Override
    public int getPageSize() {
        return 20;
    }

    /**
     * The presenter hides the loading after a failed page; the list stops loading then.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        // onError ignores calls when no load is pending, so hiding the loading after a loaded page
        // leaves the list as it is.
        pageLoader.onError();
    }

    @Override
    protected void onDestroy() {
        // Paginate is detached before the activity goes.
        pageLoader.unbind();
        super.onDestroy();
    }
}
