package com.draralio.sdk.ui.search.keyword;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.draralio.sdk.common.ui.mvp.YLBaseUI;
import com.draralio.sdk.uibase.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestions for the text being typed in YlSearchActivity; tapping one searches it.
 */
public class KeywordFragment extends BaseFragment implements YLBaseUI {
    private final KeywordPresenter mPresenter = new KeywordPresenter();
    /**
     * Kept in step with mTexts: the same index is the same suggestion, one list for the tap, the
     * other for the shown text.
     */
    private final List<SearchEntity> mEntities = new ArrayList<>();
    private final List<CharSequence> mTexts = new ArrayList<>();
    private ArrayAdapter<CharSequence> mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getContext());
        mAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, mTexts);
        listView.setAdapter(mAdapter);
        // The tapped entity is passed so the search uses its plain title, not the tinted text.
        listView.setOnItemClickListener((parent, view, position, id) -> mPresenter.doSearch(mEntities.get(position)));
        return listView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPresenter.onCreate(this);
    }

    public void searchByKeyword(String keyword) {
        mPresenter.searchByKeyword(keyword);
    }

    /**
     * Both lists are rebuilt in one order from the entities, so row N always maps to entity N.
     */
    public void notifyDataChanged(List<SearchEntity> entities) {
        mEntities.clear();
        mEntities.addAll(entities);
        mTexts.clear();
        for (SearchEntity entity : entities) mTexts.add(entity.getSpannable());
        mAdapter.notifyDataSetChanged();
    }
}
