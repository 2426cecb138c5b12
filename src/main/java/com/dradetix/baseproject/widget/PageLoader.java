package com.dradetix.baseproject.widget;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.paginate.Paginate;

import java.util.List;

/**
 * Page bookkeeping of a list screen: pull to refresh asks for page 0, scrolling to the end asks
 * for the next page; a page shorter than the page size is the last.
 */
public class PageLoader<T> {
    /**
     * Fetches page getPageNumber(); isLoadMore is false for the first page.
     */
    public interface Source {
        void requestData(boolean isLoadMore);
    }

    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView.Adapter adapter;
    private final List<T> items;
    private final int pageSize;
    private final Source source;
    private Paginate paginate;
    private int pageNumber;
    /**
     * Starts as true so Paginate asks for no further page before the first one arrives.
     */
    private boolean loading = true;
    private boolean loadingMore;
    private boolean hasMore = true;

    public PageLoader(SwipeRefreshLayout refreshLayout, RecyclerView recyclerView, RecyclerView.Adapter adapter,
                      List<T> items, int pageSize, boolean paginated, Source source) {
        this.refreshLayout = refreshLayout;
        this.adapter = adapter;
        this.items = items;
        this.pageSize = pageSize;
        this.source = source;
        recyclerView.setAdapter(adapter);
        // Pull to refresh restarts from page 0.
        refreshLayout.setOnRefreshListener(this::refresh);
        if (paginated) {
            paginate = Paginate.with(recyclerView, new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // The number is advanced before the request, so the source reads the new page;
                    // onError steps it back.
                    pageNumber++;
                    loading = true;
                    loadingMore = true;
                    source.requestData(true);
                }

                @Override
                public boolean isLoading() {
                    return loading;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return !hasMore;
                }
            }).addLoadingListItem(false).build();
        }
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void refresh() {
        // loadingMore is false for a refresh, so a failed refresh leaves the page number at 0.
        pageNumber = 0;
        loading = true;
        loadingMore = false;
        refreshLayout.setRefreshing(true);
        source.requestData(false);
    }

    /**
     * Shows a page: the first page (clear) replaces the list, a later one is appended.
     */
    public void onLoaded(List<T> data, boolean clear) {
        loading = false;
        loadingMore = false;
        refreshLayout.setRefreshing(false);
        // A failed refresh keeps the old items; only a loaded first page replaces them.
        if (clear) {
            items.clear();
        }
        if (data != null) {
            items.addAll(data);
        }
        // With pageSize 20, a page of 20 items means there may be more. A page of 7, or null, is
        // the last. A last page of exactly 20 costs one more request, which comes back short.
        hasMore = data != null && data.size() >= pageSize;
        adapter.notifyDataSetChanged();
    }

    /**
     * Ends a failed load, if one is running; a failed next page is asked for again on the next
     * scroll.
     */
    public void onError() {
        // Nothing is pending, for example after onLoaded; the list and the page number stay as
        // they are.
        if (!loading) {
            return;
        }
        if (loadingMore) {
            // If page 3 fails, the number goes back to 2, so the next scroll asks for page 3
            // again.
            pageNumber--;
        }
        loading = false;
        loadingMore = false;
        refreshLayout.setRefreshing(false);
    }

    public void unbind() {
        // paginate is null when pagination is off.
        if (paginate != null) {
            paginate.unbind();
        }
    }
}
