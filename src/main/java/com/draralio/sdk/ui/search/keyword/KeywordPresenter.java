/*
 * Relays keyword searches from the fragment to the model and results back to the fragment, and
 * turns a chosen suggestion into a search on the hosting activity.
 */
package com.draralio.sdk.ui.search.keyword;

import android.app.Activity;

import com.draralio.sdk.common.ui.mvp.YLPresenter;
import com.draralio.sdk.ui.search.YlSearchActivity;

import java.util.List;

public class KeywordPresenter extends YLPresenter<KeywordFragment, KeywordModel> {

    public void searchByKeyword(String keyword) {
        model.searchByKeyword(keyword);
    }

    public void onSearchResultAvailable(List<SearchEntity> entities) {
        // The fragment may be gone by the time the background search finishes, and the results are
        // then dropped.
        KeywordFragment fragment = ui.get();
        if (fragment != null) {
            fragment.notifyDataChanged(entities);
        }
    }

    public void doSearch(SearchEntity entity) {
        if (entity == null) return;
        if (ui.get() != null) {
            Activity activity = ui.get().getActivity();
            if (activity instanceof YlSearchActivity) {
                YlSearchActivity searchActivity = (YlSearchActivity) activity;

                // Only a host that is a YlSearchActivity gets the search, and it runs before the
                // title is saved to history.
                searchActivity.onSearch(entity.getTitle());
                // record history
                searchActivity.recordHistory(entity.getTitle());
            }
        }
    }
}
