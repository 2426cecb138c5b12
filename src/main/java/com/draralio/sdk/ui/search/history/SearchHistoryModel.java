/*
 * Holds search history strings in memory and persists them as Gson JSON under one preference key.
 * initData restores saved entries, recordHistory appends new unique strings, and
 * saveHistoryToLocal writes the list back. Every change reports to the presenter through noData or
 * onDataLoaded.
 */
package com.draralio.sdk.ui.search.history;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.draralio.sdk.common.ui.mvp.YLModel;
import com.draralio.sdk.common.util.Item;
import com.draralio.sdk.common.util.Preference;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryModel extends YLModel<SearchHistoryPresenter> {
    private List<HistoryEntity> mDataList = new ArrayList<>();

    /**
     * Malformed JSON is caught and yields null, which initData treats as no history.
     */
    private List<HistoryEntity> getLocalHistory(String json) {
        List<HistoryEntity> infos = null;
        try {
            infos = new Gson().fromJson(json, new TypeToken<List<HistoryEntity>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return infos;
    }

    public void clearAllHistory() {
        if (mDataList != null) {
            mDataList.clear();
        }
        // Stores an empty string so that the next initData takes the no-data branch.
        Preference.instance().putString(Item.PREF_HISTORY_JSON, "");
        presenter.noData();
    }

    public void initData() {
        String json = Preference.instance().getString(Item.PREF_HISTORY_JSON);
        if (TextUtils.isEmpty(json)) {
            presenter.noData();
        } else {
            List<HistoryEntity> localHistory = getLocalHistory(json);
            if (localHistory == null || localHistory.isEmpty()) {
                presenter.noData();
            }else{
                mDataList.addAll(localHistory);
                presenter.onDataLoaded(mDataList);
            }
        }
    }
    public void recordHistory(String des) {
        if(mDataList!=null){
            // A string that is already recorded returns early, without appending and without
            // notifying the presenter.
            for(HistoryEntity entity:mDataList){
                if(TextUtils.equals(des,entity.getHistory())){
                    return;
                }
            }
            mDataList.add(new HistoryEntity(des));
        }
        presenter.onDataLoaded(mDataList);
    }

    /**
     * Only this call persists changes; recordHistory and clearAllHistory's list changes stay in
     * memory until it runs.
     */
    public void saveHistoryToLocal() {
        if(mDataList!=null){
            String json = new Gson().toJson(mDataList);
            Preference.instance().putString(Item.PREF_HISTORY_JSON,json);
        }
    }
}
