package com.draralio.sdk.ui.feed;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.entity.Channel;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.core.feed.AdOnCreateViewHolderListener;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.configs.FeedConfig;
import com.draralio.sdk.uibase.ui.BaseFragment;
import com.draralio.sdk.uibase.ui.adapter.LoadMoreAdapter;
import com.draralio.sdk.uibase.ui.adapter.LoadMoreView;
import com.draralio.sdk.uibase.ui.adapter.MultiAdapter;
import com.draralio.sdk.uibase.ui.widget.LoadingView;
import com.draralio.sdk.uibase.ui.widget.TryCatchLinearLayoutManager;

import java.util.List;

/**
 * Channel feed: the videos of one channel with their feed ads, each ad slot requested as it comes
 * into view; a cover tap plays the video in its row, and one row plays at a time.
 */
public class FeedFragment extends BaseFragment implements FeedContract.View {
    private FeedPresenter mPresenter;
    private RecyclerView mRecyclerView;
    private LoadMoreAdapter mLoadMoreAdapter;
    private LoadMoreView mLoadMoreView;
    private LoadingView mLoadingView;
    private PlayerModel mPlayerModel;
    private View mView;

    public static FeedFragment newInstance(Channel channel) {
        FeedFragment fragment = new FeedFragment();
        Bundle args = new Bundle();
        args.putSerializable("channel", channel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.yl_fragment_feed, container, false);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPresenter = new FeedPresenter(getActivity(), this, (Channel) getArguments().getSerializable("channel"));
        MediaViewHolder mediaHolder = new MediaViewHolder();
        mediaHolder.setLikeListener(mPresenter::likeVideo);
        mediaHolder.setOnPlayerListener(new MediaViewHolder.PlayerOnClickListener() {
            @Override
            public void play(InnerViewHolder holder) {
                if (mPlayerModel != null) mPlayerModel.release();
                mPlayerModel = new PlayerModel(holder.mPlayerLayout, holder.mStillLayout);
                mPlayerModel.play(holder.mMediaInfo, FeedConfig.getInstance().getCallback());
            }
        });
        MultiAdapter rawAdapter = new MultiAdapter();
        rawAdapter.register(mediaHolder);
        rawAdapter.set(mPresenter.getList());
        rawAdapter.setOnCreateHolderListener(new AdOnCreateViewHolderListener() {
            @Override
            public List getList() {
                return mPresenter.getList();
            }
        });
        mLoadMoreView = new LoadMoreView(getContext());
        // A tap on the footer asks for the page again, as on the feed-style detail page.
        mLoadMoreView.setClickLisener(() -> {
            mLoadMoreView.show(LoadMoreView.Type.LOADING);
            mPresenter.loadData(false, false);
        });
        mLoadMoreAdapter = new LoadMoreAdapter(rawAdapter, mLoadMoreView);
        mLoadMoreAdapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadData(false, false);
            }

            @Override
            public void load(int status) {
                if (status == 1) mLoadMoreView.show(LoadMoreView.Type.LOADING);
                else if (status == 2) mLoadMoreView.show(LoadMoreView.Type.NODATA);
                else mLoadMoreView.dismiss();
            }

            @Override
            public boolean noData() {
                return mPresenter.getList().isEmpty();
            }

            @Override
            public boolean hasMoreData() {
                return mPresenter.hasMoreData();
            }
        });
        mRecyclerView = mView.findViewById(R.id.ui_recycler);
        mRecyclerView.setLayoutManager(new TryCatchLinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mLoadMoreAdapter);
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                int position = mRecyclerView.getChildAdapterPosition(view);
                if (position >= 0 && position < mPresenter.getList().size()
                        && mPresenter.getList().get(position) instanceof AdEntity) {
                    mPresenter.requestFeedAd((AdEntity) mPresenter.getList().get(position));
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(view);
                if (holder instanceof InnerViewHolder && mPlayerModel != null
                        && mPlayerModel.checkPlaying(((InnerViewHolder) holder).mMediaInfo.getVideo_id())) {
                    mPlayerModel.release();
                }
            }
        });
        mLoadingView = mView.findViewById(R.id.loading_view);
        mLoadingView.setOnRetryListener(() -> {
            mLoadingView.show(LoadingView.Type.LOADING);
            mPresenter.loadData(true, true);
        });
        mLoadingView.show(LoadingView.Type.LOADING);
        mPresenter.onCreate();
    }

    @Override
    public void showError(LoadingView.Type type) {
        // A failed next page keeps its footer, to be tapped for another try.
        if (mPresenter.getList().isEmpty()) mLoadingView.show(type);
    }

    @Override
    public void notifyDataChanged() {
        mLoadingView.show(LoadingView.Type.DISMISS);
        mLoadMoreAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemChange(int position) {
        mLoadMoreAdapter.notifyItemChanged(position);
    }

    @Override
    public void scrollToTop() {
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPlayerModel != null) mPlayerModel.resume();
        mPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPlayerModel != null) mPlayerModel.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPlayerModel != null) mPlayerModel.release();
        if (mPresenter != null) mPresenter.onDestroy();
    }
}
