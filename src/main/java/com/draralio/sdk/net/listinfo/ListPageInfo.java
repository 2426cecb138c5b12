package com.draralio.sdk.net.listinfo;

import java.util.List;

/**
 * Paging state of a list: the page last asked for (0 before the first), whether more pages follow,
 * and the items of the page last loaded.
 */
public class ListPageInfo<T> {
    private final int numPerPage;
    private int page = 0;
    private boolean hasMore = true;
    private List<T> dataPageList;

    public ListPageInfo(int numPerPage) {
        this.numPerPage = numPerPage;
    }


    public int getPage() {
        return page;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public List<T> getDataPageList() {
        return dataPageList;
    }

    void goToHead() {
        page = 1;
        hasMore = true;
    }

    /**
     * Moves to the next page; false when there is none.
     */
    boolean nextPage() {
        if (!hasMore) {
            return false;
        }
        page++;
        return true;
    }

    /**
     * A page without a list failed: it is asked for again next time.
     */
    void updateListInfo(List<T> dataList, boolean hasMore) {
        if (dataList == null && page > 0) page--;
        this.dataPageList = dataList;
        this.hasMore = hasMore;
    }
}
