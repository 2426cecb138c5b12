/*
 * Connects the search history fragment to SearchHistoryModel and also manages a banner ad engine.
 * Fragment actions are forwarded to the model, and the model's results are pushed back into the
 * fragment. The pushed result shows a list and the clear-all control, or neither. The ad engine is
 * created in initData and receives this presenter's pause, resume and destroy calls.
 */
package com.draralio.sdk.ui.search.history;

import com.draralio.sdk.common.ui.mvp.YLPresenter;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.engine.IYLAdEngine;
import com.draralio.sdk.ylad.service.AdEngineService;

import java.util.List;

public class SearchHistoryPresenter extends YLPresenter<SearchHistoryFragment, SearchHistoryModel> {
    private IYLAdEngine mAdEngine;

    public void clearAllHistory() {
        model.clearAllHistory();
    }

    @Override
    protected void initData() {
        super.initData();
        model.initData();
        // The engine is created after the model has already reported the saved history to the
        // fragment.
        mAdEngine = AdEngineService.instance.createEngine(YLAdConstants.AdName.BANNER);

        doUITask(new Runnable() {
            @Override
            public void run() {
                // The ad request runs inside the Runnable given to doUITask, using the engine
                // created just above.
                ui.get().requestFeedAd(mAdEngine);
            }
        });
    }

    public void noData() {
        // A missing fragment is skipped. Otherwise the list is emptied and clear-all is hidden.
        SearchHistoryFragment searchHistoryFragment = ui.get();
        if (searchHistoryFragment != null) {
            searchHistoryFragment.notifyDataChanged(null);
            searchHistoryFragment.showClearAll(false);
        }
    }

    public void onDataLoaded(List<HistoryEntity> mDataList) {
        SearchHistoryFragment searchHistoryFragment = ui.get();
        if (searchHistoryFragment != null) {
            searchHistoryFragment.notifyDataChanged(mDataList);
            searchHistoryFragment.showClearAll(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The engine exists only after initData, so each lifecycle call checks it first.
        if (mAdEngine != null) {
            mAdEngine.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAdEngine != null) {
            mAdEngine.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdEngine != null) {
            mAdEngine.onResume();
        }
    }

    public void recordHistory(String des) {
        model.recordHistory(des);
    }

    public void saveHistoryToLocal() {
        model.saveHistoryToLocal();
    }
}
