package com.draralio.sdk.ui.search.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.draralio.sdk.common.ui.mvp.YLBaseUI;
import com.draralio.sdk.ui.search.YlSearchActivity;
import com.draralio.sdk.uibase.ui.BaseFragment;
import com.draralio.sdk.ylad.engine.IYLAdEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Past searches of YlSearchActivity with a banner ad; tapping one searches it again.
 */
public class SearchHistoryFragment extends BaseFragment implements YLBaseUI {
    private final SearchHistoryPresenter mPresenter = new SearchHistoryPresenter();
    /**
     * The adapter holds this list, so it is cleared and refilled, never replaced.
     */
    private final List<String> mHistory = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private FrameLayout mBanner;
    private TextView mClearAll;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        mBanner = new FrameLayout(getContext());
        root.addView(mBanner);
        mClearAll = new TextView(getContext());
        mClearAll.setText("清空历史");
        mClearAll.setPadding(24, 24, 24, 24);
        mClearAll.setOnClickListener(v -> mPresenter.clearAllHistory());
        root.addView(mClearAll);
        ListView listView = new ListView(getContext());
        mAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, mHistory);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) ->
                ((YlSearchActivity) getActivity()).onSearch(mHistory.get(position)));
        root.addView(listView);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPresenter.onCreate(this);
    }

    /**
     * A null list empties the history.
     */
    public void notifyDataChanged(List<HistoryEntity> list) {
        mHistory.clear();
        if (list != null) {
            for (HistoryEntity entity : list) mHistory.add(entity.getHistory());
        }
        mAdapter.notifyDataSetChanged();
    }

    public void showClearAll(boolean show) {
        mClearAll.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * An ad of the own server reports its show only when it renders into a banner on screen, so the
     * request waits until the banner is attached (inside YlSearchActivity it is not yet, as its
     * fragments are made while the Activity starts).
     */
    public void requestFeedAd(IYLAdEngine engine) {
        // A null engine requests no ad.
        if (engine != null) mBanner.post(() -> engine.request(mBanner));
    }

    public void recordHistory(String history) {
        mPresenter.recordHistory(history);
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The history is written to storage on every pause, before the presenter's own pause
        // handling.
        mPresenter.saveHistoryToLocal();
        mPresenter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
