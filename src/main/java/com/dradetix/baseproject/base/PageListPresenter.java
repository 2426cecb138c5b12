package com.dradetix.baseproject.base;

import com.jess.arms.mvp.IPresenter;

/**
 * The presenter of a BaseListActivity: loads page getPageNumber() of its PageListView and hands
 * it to setData, or calls the view's hideLoading() when the page failed.
 */
public interface PageListPresenter extends IPresenter {
    /**
     * isLoadMore is false for the first page.
     */
    void requestData(boolean isLoadMore);
}
