package com.draralio.sdk.ui.video.normal;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.draralio.sdk.common.util.YLMathUtil;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.Provider;
import com.draralio.sdk.entity.comment.VideoCommentEntity;
import com.draralio.sdk.player.controller.IBusiness;
import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.core.feed.AdOnCreateViewHolderListener;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.configs.FeedConfig;
import com.draralio.sdk.ui.feed.InnerViewHolder;
import com.draralio.sdk.ui.feed.MediaViewHolder;
import com.draralio.sdk.ui.feed.PlayerModel;
import com.draralio.sdk.ui.video.BaseVideoFragment;
import com.draralio.sdk.uibase.ui.adapter.MultiAdapter;
import com.draralio.sdk.uibase.ui.widget.LoadingView;
import com.draralio.sdk.uibase.util.ImageLoader;

import java.util.List;

/**
 * Normal video detail page: the player with title, like and author row on top, the banner ad, and
 * the related videos (with their ads, each requested as it comes into view) below. Tapping a related
 * video plays it on this page.
 */
public class VideoFragment extends BaseVideoFragment {
    private VideoPresenter mPresenter;
    private PlayerModel mPlayerModel;
    private View mView;
    private TextView mTitle, mLike, mCpName, mFollow;
    private ImageView mCpHead;
    private MultiAdapter mAdapter;
    private LoadingView mLoadingView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.yl_fragment_video, container, false);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPresenter = new VideoPresenter(getActivity(), this);
        mPresenter.onCreate();
        mTitle = mView.findViewById(R.id.tv_media_title);
        mLike = mView.findViewById(R.id.tv_like);
        mCpName = mView.findViewById(R.id.tv_cp_name);
        mCpHead = mView.findViewById(R.id.iv_cp_head);
        mFollow = mView.findViewById(R.id.tv_follow);
        mLoadingView = mView.findViewById(R.id.loading_view);
        mLoadingView.setOnRetryListener(() -> mPresenter.requestData(true, true));
        mLike.setOnClickListener(v -> mPresenter.praise());
        mFollow.setOnClickListener(v -> mPresenter.followCp());

        MediaViewHolder relateHolder = new MediaViewHolder();
        relateHolder.setLikeListener(mPresenter::likeVideo);
        relateHolder.setOnPlayerListener(new MediaViewHolder.PlayerOnClickListener() {
            @Override
            public void play(InnerViewHolder holder) {
                onNewIntent(holder.mMediaInfo);
            }
        });
        mAdapter = new MultiAdapter();
        mAdapter.register(relateHolder);
        mAdapter.set(mPresenter.getList());
        mAdapter.setOnCreateHolderListener(new AdOnCreateViewHolderListener() {
            @Override
            public List getList() {
                return mPresenter.getList();
            }
        });
        RecyclerView recyclerView = mView.findViewById(R.id.ui_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                int position = recyclerView.getChildAdapterPosition(view);
                if (position >= 0 && mPresenter.getList().get(position) instanceof AdEntity) {
                    mPresenter.requestAd((AdEntity) mPresenter.getList().get(position));
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        onNewIntent((MediaInfo) getArguments().getSerializable("data"));
    }

    @Override
    public void onNewIntent(MediaInfo info) {
        if (info == null) return;
        mPresenter.setMediaInfo(info);
        updateCpViews(info);
        mPresenter.requestData(true, true);
        if (mPlayerModel != null) mPlayerModel.release();
        mPlayerModel = new PlayerModel((ViewGroup) mView.findViewById(R.id.layout_player), mView.findViewById(R.id.iv_media_cover));
        mPlayerModel.play(info, FeedConfig.getInstance().getCallback());
        mPlayerModel.getPlayerView().setRelateListener(new IBusiness.RelateListener() {
            @Override
            public List<PlayData> getRelate() {
                return mPresenter.getRelatePlayData();
            }

            @Override
            public void play(PlayData data) {
                for (Object item : mPresenter.getList()) {
                    if (item instanceof MediaInfo && data.getVideoId().equals(((MediaInfo) item).getVideo_id())) {
                        onNewIntent((MediaInfo) item);
                        return;
                    }
                }
            }
        });
    }

    @Override
    public boolean canBack() {
        return mPlayerModel == null || mPlayerModel.canBack();
    }

    @Override
    public ViewGroup getBannerView() {
        return mView.findViewById(R.id.ui_banner);
    }

    @Override
    public int getHeaderCount() {
        return 0;
    }

    @Override
    public void notifyDataDel(int position, VideoCommentEntity entity) {
    }

    @Override
    public void notifyDataSetChanged() {
        mLoadingView.show(LoadingView.Type.DISMISS);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemInsert(int position) {
        mAdapter.notifyItemInserted(position);
    }

    @Override
    public void notifyItemInsert(int fromPosition, int size) {
        mAdapter.notifyItemRangeInserted(fromPosition, size);
    }

    public void notifyItemChange(int position) {
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void setPraised(MediaInfo info) {
        updateTitle(info);
    }

    @Override
    public void showError(LoadingView.Type type) {
        mLoadingView.show(type);
    }

    @Override
    public void updateCpViews(MediaInfo info) {
        updateTitle(info);
        Provider provider = info.getProvider();
        mCpName.setText(provider == null ? "" : provider.getName());
        if (provider != null) ImageLoader.loadCpRound(mCpHead, provider.getAvatar());
    }

    public void updateTitle(MediaInfo info) {
        mTitle.setText(info.getTitle());
        mLike.setText((info.isLike() ? "已赞 " : "赞 ") + YLMathUtil.toRoundString(info.getLike_num()));
    }

    @Override
    public void updateFollow(Provider provider) {
        mFollow.setText(provider.isFollowd() ? "已关注" : "关注");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPlayerModel != null) mPlayerModel.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPlayerModel != null) mPlayerModel.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPlayerModel != null) mPlayerModel.release();
        if (mPresenter != null) mPresenter.onDestroy();
    }
}
