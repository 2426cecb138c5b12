package com.draralio.sdk.ui.cp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.common.event.YLEventEngine;
import com.draralio.sdk.common.event.YLSubscribe;
import com.draralio.sdk.entity.CpInfo;
import com.draralio.sdk.entity.CpIsFollowEntity;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.MediaList;
import com.draralio.sdk.entity.Provider;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.request.YLFeedRequest;
import com.draralio.sdk.net.request.YLUserRequest;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.event.FollowEvent;
import com.draralio.sdk.ui.littlevideo.LittleVideoActivity;
import com.draralio.sdk.ui.littlevideo.LittleVideoModel;
import com.draralio.sdk.ui.video.VideoActivity;
import com.draralio.sdk.user.YLUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * An author's (cp) page: the author with a follow button, then the author's videos, a grid of
 * little videos (type 0) or a list of videos (type 1). A tap plays the video.
 */
public class CpDetailActivity extends FragmentActivity {
    private static final int TYPE_HEADER = 0, TYPE_VIDEO = 1;
    private Provider mProvider;
    private boolean mUgc;
    private final ArrayList<MediaInfo> mVideos = new ArrayList<>();
    private int mPage = 1;
    private boolean mLoading, mHasMore = true;
    private FollowViewHolder mHeader;
    private RecyclerView mRecyclerView;
    private final CpVideoViewHolder mCpVideoHolder = new CpVideoViewHolder();

    public static void start(Context context, Provider provider, int type) {
        if (provider == null) return;
        Intent intent = new Intent(context, CpDetailActivity.class).putExtra("data", provider).putExtra("type", type);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProvider = (Provider) getIntent().getSerializableExtra("data");
        mUgc = getIntent().getIntExtra("type", 0) == 0;
        mRecyclerView = new RecyclerView(this);
        mRecyclerView.setId(R.id.ui_recycler);
        setContentView(mRecyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(this, mUgc ? 3 : 1);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? layoutManager.getSpanCount() : 1;
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(new Adapter());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) loadVideos();
            }
        });
        YLEventEngine.getDefault().register(this);
        YLFeedRequest.instance().getCpInfo(mProvider.getId(), new NSubscriber<CpInfo>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(CpInfo cpInfo) {
                if (cpInfo.getData() == null) return;
                mProvider = cpInfo.getData();
                mRecyclerView.getAdapter().notifyItemChanged(0);
                checkFollow();
            }
        });
        loadVideos();
    }

    /**
     * Asks whether the logged-in user follows the author, so the follow button starts from the
     * user's own state.
     */
    private void checkFollow() {
        if (!YLUser.getInstance().isLogin()) return;
        Map<String, String> params = new HashMap<>();
        params.put("ids", mProvider.getId());
        params.put("user_hash", YLUser.getInstance().getUserHash());
        YLUserRequest.instance().checkFollow(params, new NSubscriber<CpIsFollowEntity>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(CpIsFollowEntity entity) {
                if (entity.getData().cp.size() > 0) {
                    mProvider.setFollowd(entity.getData().cp.get(0).islike == 1);
                    mRecyclerView.getAdapter().notifyItemChanged(0);
                }
            }
        });
    }

    private void loadVideos() {
        if (mLoading || !mHasMore) return;
        mLoading = true;
        YLFeedRequest.instance().getCpVideos(mProvider.getId(), mPage, new NSubscriber<MediaList>() {
            @Override
            public void onError(Throwable e) {
                mLoading = false;
            }

            @Override
            public void onNext(MediaList mediaList) {
                mLoading = false;
                if (mediaList.getData() == null) return;
                // Pages hold up to 20 videos, so a shorter one is the last.
                mHasMore = mediaList.getData().size() >= 20;
                mPage++;
                int start = mVideos.size() + 1;
                mVideos.addAll(mediaList.getData());
                mRecyclerView.getAdapter().notifyItemRangeInserted(start, mediaList.getData().size());
            }
        });
    }

    @YLSubscribe
    public void onFollow(FollowEvent event) {
        if (mHeader != null && event.getProvider() != null && event.getProvider().getId().equals(mProvider.getId())) {
            mProvider.setFollowd(event.getProvider().isFollowd());
            mHeader.updateFollow(mProvider.isFollowd());
        }
    }

    private void play(int index) {
        if (mUgc) {
            LittleVideoActivity.startForCp(this, mVideos, mPage, index, mProvider.getId());
        } else {
            VideoActivity.start(this, mVideos.get(index), true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        YLEventEngine.getDefault().unregister(this);
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_HEADER : TYPE_VIDEO;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final RecyclerView.ViewHolder holder;
            if (viewType == TYPE_HEADER) {
                mHeader = FollowViewHolder.createViewHolder(parent);
                mHeader.setOnClickListener((widget, pos) -> new LittleVideoModel().follow(mProvider, pos));
                return mHeader;
            }
            holder = mUgc ? mCpVideoHolder.onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent, viewType)
                    : PgcViewHolder.createViewHolder(parent);
            holder.itemView.setOnClickListener(v -> {
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) play(holder.getAdapterPosition() - 1);
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof FollowViewHolder) {
                ((FollowViewHolder) holder).bindData(mProvider);
                holder.itemView.findViewById(R.id.iv_follow).setVisibility(YLUser.getInstance().isLogin() ? View.VISIBLE : View.GONE);
            } else if (holder instanceof PgcViewHolder) {
                ((PgcViewHolder) holder).bindData(mVideos.get(position - 1));
            } else {
                mCpVideoHolder.onBindViewHolder((CpVideoViewHolder.InnerViewHolder) holder, position, mVideos.get(position - 1));
            }
        }

        @Override
        public int getItemCount() {
            return mVideos.size() + 1;
        }
    }
}
