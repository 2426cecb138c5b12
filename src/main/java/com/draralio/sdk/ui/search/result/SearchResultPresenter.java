/*
 * Sits between the result fragment and SearchResultModel. Searches always ask for TYPE_UGC videos,
 * paging calls are passed straight to the model, and model callbacks become fragment updates run
 * through doUITask. An item click opens LittleVideoActivity with the full loaded list, the current
 * page, keyword and type, so the player can continue the same search.
 */
package com.draralio.sdk.ui.search.result;

import com.draralio.sdk.common.ui.mvp.YLPresenter;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.littlevideo.LittleVideoActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchResultPresenter extends YLPresenter<SearchResultFragment, SearchResultModel> {

    public void onSearch(String keyword) {
        model.onSearch(keyword, SearchResultModel.TYPE_UGC);
    }


    public ArrayList<MediaInfo> getDataList() {
        return model.getDataList();
    }

    public void doLoadMore() {
        model.doLoadMore();
    }

    public void doRefresh() {
        model.doRefresh();
    }


    public void onDataLoaded(final List<MediaInfo> dataList) {

        doUITask(new Runnable() {
            @Override
            public void run() {
                ui.get().notifyDataChanged(dataList);
            }
        });

    }

    /**
     * Differs from onDataLoaded only in asking the fragment to schedulingScroll after the list is
     * updated.
     */
    public void onMoreDataLoaded(final List<MediaInfo> dataList){
        doUITask(new Runnable() {
            @Override
            public void run() {
                ui.get().notifyDataChanged(dataList);
                ui.get().schedulingScroll();
            }
        });
    }

    public void onEmpty() {
        doUITask(new Runnable() {
            @Override
            public void run() {
                ui.get().showEmpty();
            }
        });
    }

    /**
     * The toast is shown straight away; only the loading-state reset goes through doUITask.
     */
    public void onError(String msg) {
        showToast(msg);

        doUITask(new Runnable() {
            @Override
            public void run() {
                ui.get().resetLoadingState();
            }
        });
    }

    public boolean hasMore() {
        return model.isHasMore();
    }

    private String getKeyword() {
        return model.getKeyword();
    }

    private int getVideoType() {
        return model.getVideoType();
    }

    private int getPage() {
        return model.getPage();
    }

    public void OnItemClick(final MediaInfo data, final int position) {

        doUITask(new Runnable() {
            @Override
            public void run() {
                // Page, keyword and type are read when the task runs, not when the click happens.
                LittleVideoActivity.startForSearch(ui.get().getContext(), getDataList(),
                        getPage(), "YlSearchActivity", position, getKeyword(), getVideoType(),
                        data.getVideo_id());
            }
        });


    }

}
