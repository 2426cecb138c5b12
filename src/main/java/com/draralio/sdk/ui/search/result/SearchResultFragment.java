package com.draralio.sdk.ui.search.result;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.common.ui.mvp.YLBaseUI;
import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.uibase.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-column grid of the little videos found for a keyword; the next page loads when the grid is
 * scrolled to its end, and a tap opens the pager at that video.
 */
public class SearchResultFragment extends BaseFragment implements YLBaseUI {
    private final SearchResultPresenter mPresenter = new SearchResultPresenter();
    private List<MediaInfo> mData = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private View mEmpty;
    private boolean mLoading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.yl_fragment_search_result, container, false);
        mEmpty = root.findViewById(R.id.tv_empty);
        mRecyclerView = root.findViewById(R.id.ui_recycler);
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(new RecyclerView.Adapter<SearchResultHolder>() {
            @Override
            public SearchResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                final SearchResultHolder holder = new SearchResultHolder(parent.getContext(), parent, R.layout.yl_item_search_result);
                holder.setLayoutManager(layoutManager);
                holder.itemView.setOnClickListener(v -> {
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    mPresenter.OnItemClick(mData.get(position), position);
                });
                return holder;
            }

            @Override
            public void onBindViewHolder(SearchResultHolder holder, int position) {
                holder.onBindViewHolder(mData.get(position), mData);
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!mLoading && dy > 0 && !recyclerView.canScrollVertically(1) && mPresenter.hasMore()) {
                    mLoading = true;
                    mPresenter.doLoadMore();
                }
            }
        });
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPresenter.onCreate(this);
    }

    public void search(String keyword) {
        mPresenter.onSearch(keyword);
    }

    public void notifyDataChanged(List<MediaInfo> dataList) {
        mData = dataList;
        mLoading = false;
        mEmpty.setVisibility(View.GONE);
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Moves the grid a little so the rows of the page just appended come into view (also for a page
     * that arrives after the search page was left).
     */
    public void schedulingScroll() {
        mRecyclerView.smoothScrollBy(0, FSScreen.dip2px(mRecyclerView.getContext(), 100));
    }

    public void showEmpty() {
        mEmpty.setVisibility(View.VISIBLE);
    }

    public void resetLoadingState() {
        mLoading = false;
    }
}
