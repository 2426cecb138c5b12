package com.draralio.sdk.net.listinfo;

import java.util.List;

/**
 * A list loaded page by page. Subclasses fetch the page of mListPageInfo in doQueryData(), store
 * it with setRequestResult() and hand it to the handler with sendPageData().
 */
public abstract class PagedListDataModel<T> {
    /**
     * Subclasses must set this before any query, or the query methods throw a
     * NullPointerException.
     */
    protected ListPageInfo<T> mListPageInfo;
    private PagedListDataHandler<T> mPagedListDataHandler;

    public interface PagedListDataHandler<T> {
        void onPageDataLoaded(ListPageInfo<T> listPageInfo, ExtraInfo extraInfo);
    }

    public void setPageListDataHandler(PagedListDataHandler<T> handler) {
        mPagedListDataHandler = handler;
    }

    public ListPageInfo<T> getListPageInfo() {
        return mListPageInfo;
    }

    protected abstract void doQueryData();

    public void queryFirstPage() {
        mListPageInfo.goToHead();
        doQueryData();
    }

    /**
     * Loads the next page, unless the last page said there is no more.
     */
    public void queryNextPage() {
        // nextPage raises the page only while hasMore is true, so the page number never goes past
        // the last page.
        if (mListPageInfo.nextPage()) {
            doQueryData();
        }
    }

    /**
     * Stores the page without notifying anyone; call sendPageData afterwards.
     */
    protected void setRequestResult(List<T> dataList, boolean hasMore) {
        mListPageInfo.updateListInfo(dataList, hasMore);
    }

    protected void sendPageData() {
        sendPageData(null);
    }

    protected void sendPageData(ExtraInfo extraInfo) {
        // With no handler set, the page is stored but nobody is told.
        if (mPagedListDataHandler != null) {
            mPagedListDataHandler.onPageDataLoaded(mListPageInfo, extraInfo);
        }
    }
}
