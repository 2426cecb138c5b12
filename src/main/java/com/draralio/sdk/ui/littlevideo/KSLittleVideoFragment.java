package com.draralio.sdk.ui.littlevideo;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.search.result.SearchResultHolder;
import com.draralio.sdk.uibase.ui.BaseFragment;
import com.draralio.sdk.uibase.ui.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * Little videos as a two-column grid (no feed ads); a tap opens the pager from that video on.
 */
public class KSLittleVideoFragment extends BaseFragment implements LittleVideoContract.View {
    private LittleVideoPresenter mPresenter;
    private RecyclerView mRecyclerView;
    private GridLayoutManager mLayoutManager;
    private LoadingView mLoadingView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.yl_fragment_feed, container, false);
        mRecyclerView = root.findViewById(R.id.ui_recycler);
        mLoadingView = root.findViewById(R.id.loading_view);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPresenter = new LittleVideoPresenter(getActivity(), this);
        mLayoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(new RecyclerView.Adapter<SearchResultHolder>() {
            @Override
            public SearchResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                final SearchResultHolder holder = new SearchResultHolder(parent.getContext(), parent, R.layout.yl_item_search_result);
                holder.setLayoutManager(mLayoutManager);
                holder.itemView.setOnClickListener(v -> {
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    List list = mPresenter.getList();
                    LittleVideoActivity.start(getContext(), new ArrayList<MediaInfo>(list.subList(holder.getAdapterPosition(), list.size())));
                });
                return holder;
            }

            @Override
            public void onBindViewHolder(SearchResultHolder holder, int position) {
                holder.onBindViewHolder((MediaInfo) mPresenter.getList().get(position), mPresenter.getList());
            }

            @Override
            public int getItemCount() {
                return mPresenter.getList().size();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !recyclerView.canScrollVertically(1) && mPresenter.hasMoreData()) {
                    mPresenter.loadData(false, false);
                }
            }
        });
        mLoadingView.setOnRetryListener(() -> mPresenter.loadData(true, true));
        mLoadingView.show(LoadingView.Type.LOADING);
        mPresenter.onCreate();
        mPresenter.loadData(true, true);
    }

    @Override
    public void showError(LoadingView.Type type) {
        if (type == LoadingView.Type.DISMISS || mPresenter.getList().isEmpty()) mLoadingView.show(type);
    }

    @Override
    public void notifyDataChanged() {
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void notifyItemChange(int position) {
        mRecyclerView.getAdapter().notifyItemChanged(position);
    }

    @Override
    public void notifyItemInsert(int position) {
        mRecyclerView.getAdapter().notifyItemInserted(position);
    }

    @Override
    public void notifyItemRangeInsert(int fromPosition, int size) {
        mRecyclerView.getAdapter().notifyItemRangeInserted(fromPosition, size);
    }

    @Override
    public void notifyVideoPositionChanged(MediaInfo info) {
        int index = mPresenter.getList().indexOf(info);
        if (index >= 0) mRecyclerView.scrollToPosition(index);
    }

    @Override
    public void scrollToTop() {
        mRecyclerView.scrollToPosition(0);
    }

    /**
     * The grid plays nothing in place; videos play in the pager a tap opens.
     */
    @Override
    public void play(int position, boolean auto) {
    }

    @Override
    public int getCurrentPosition() {
        return Math.max(mLayoutManager.findFirstVisibleItemPosition(), 0);
    }

    @Override
    public void onNoAD(AdEntity adEntity) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) mPresenter.onDestroy();
    }
}
