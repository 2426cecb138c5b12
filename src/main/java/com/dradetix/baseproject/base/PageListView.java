package com.dradetix.baseproject.base;

import java.util.List;

/**
 * A list view fed page by page by a PageListPresenter.
 */
public interface PageListView<T> extends AppView {
    /**
     * Shows a page: clear replaces the list, otherwise the items are appended.
     */
    void setData(List<T> list, boolean clear);

    /**
     * The page being requested, counted from 0.
     */
    int getPageNumber();

    /**
     * Items per page; a page with fewer items is the last one (see PageLoader).
     */
    int getPageSize();
}
