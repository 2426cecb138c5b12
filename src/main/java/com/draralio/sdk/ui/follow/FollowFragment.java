package com.draralio.sdk.ui.follow;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.common.event.YLEventEngine;
import com.draralio.sdk.common.event.YLSubscribe;
import com.draralio.sdk.entity.FollowCpListEntity;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.MediaList;
import com.draralio.sdk.entity.Provider;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.request.YLFeedRequest;
import com.draralio.sdk.net.request.YLUserRequest;
import com.draralio.sdk.ui.event.FollowListEvent;
import com.draralio.sdk.ui.feed.FeedModel;
import com.draralio.sdk.uibase.ui.BaseFragment;
import com.draralio.sdk.uibase.ui.adapter.MultiAdapter;
import com.draralio.sdk.user.YLUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Videos of the authors the logged-in user follows, under a row of those authors; it reloads when
 * a follow changes. Videos of authors of type 1 show in the wide form, others in the tall form.
 */
public class FollowFragment extends BaseFragment {
    private static final int TYPE_CPS = 0, TYPE_WIDE = 1, TYPE_TALL = 2;
    private final List<Provider> mCps = new ArrayList<>();
    private final List<MediaInfo> mVideos = new ArrayList<>();
    private final MultiAdapter mCpAdapter = new MultiAdapter();
    /** Sends a row's like tap, as the channel feed does. */
    private final FeedModel mLikes = new FeedModel(null);
    private RecyclerView mRecyclerView;
    private int mPage;
    private boolean mLoading, mHasMore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mCpAdapter.register(new CpFollowViewHolder());
        mCpAdapter.set(mCps);
        mRecyclerView = new RecyclerView(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(new Adapter());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) loadVideos();
            }
        });
        return mRecyclerView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        YLEventEngine.getDefault().register(this);
        refresh();
    }

    @YLSubscribe
    void onFollowListChanged(FollowListEvent event) {
        refresh();
    }

    private void refresh() {
        if (!YLUser.getInstance().isLogin()) return;
        YLUserRequest.instance().getFollowCps(YLUser.getInstance().getUserHash(), 1, 20, new NSubscriber<FollowCpListEntity>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(FollowCpListEntity entity) {
                mCps.clear();
                if (entity.getData() != null) mCps.addAll(entity.getData());
                mCpAdapter.notifyDataSetChanged();
            }
        });
        mPage = 1;
        mHasMore = true;
        mLoading = false;
        loadVideos();
    }

    private void loadVideos() {
        if (mLoading || !mHasMore) return;
        mLoading = true;
        final int page = mPage;
        YLFeedRequest.instance().getFollowVideos(YLUser.getInstance().getUserHash(), page, 10, new NSubscriber<MediaList>() {
            @Override
            public void onError(Throwable e) {
                mLoading = false;
            }

            @Override
            public void onNext(MediaList mediaList) {
                mLoading = false;
                if (page == 1) mVideos.clear();
                mHasMore = mediaList.getData() != null && !mediaList.getData().isEmpty();
                if (mHasMore) mVideos.addAll(mediaList.getData());
                mPage = page + 1;
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        YLEventEngine.getDefault().unregister(this);
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            if (position == 0) return TYPE_CPS;
            Provider provider = mVideos.get(position - 1).getProvider();
            return provider != null && provider.getType() == 1 ? TYPE_WIDE : TYPE_TALL;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != TYPE_CPS) {
                MediaRecycleViewHolder holder = (MediaRecycleViewHolder) (viewType == TYPE_WIDE
                        ? MediaRecycleHViewHolder.createViewHolder(parent) : MediaRecycleVViewHolder.createViewHolder(parent));
                holder.setLikeListener(mLikes::likeVideo);
                return holder;
            }
            RecyclerView cps = new RecyclerView(parent.getContext());
            cps.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
            cps.setAdapter(mCpAdapter);
            return new RecyclerView.ViewHolder(cps) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MediaRecycleViewHolder) {
                ((MediaRecycleViewHolder) holder).onBindViewHolder(position, mVideos.get(position - 1));
            }
        }

        @Override
        public int getItemCount() {
            return mVideos.size() + 1;
        }
    }
}
