package com.draralio.sdk.ui.littlevideo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.core.littlevideo.IAdRecycleViewHolder;
import com.draralio.sdk.ui.ad.core.littlevideo.LittleVideoAdViewHolder;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.comment.FragmentUtil;
import com.draralio.sdk.ui.comment.list.CommentFragment;
import com.draralio.sdk.ui.configs.LittleVideoConfig;
import com.draralio.sdk.ui.feed.PlayerModel;
import com.draralio.sdk.uibase.ui.adapter.MultiAdapter;
import com.draralio.sdk.uibase.ui.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical little-video pager. It starts from the videos it is given and pages on from the feed,
 * the search (startForSearch) or one author's videos (from CpDetailActivity); the video that
 * settles on screen plays. Each ad slot of a row that comes into view (its own, or the text and
 * cool ads set on a video) is handed to the presenter to be filled at that row.
 */
public class LittleVideoActivity extends FragmentActivity implements LittleVideoContract.View {
    private static final String LIST = "list", PAGE = "page", FROM = "from", POSITION = "position";
    private static final String KEYWORD = "keyword", VIDEO_TYPE = "video_type", VIDEO_ID = "video_id", CP_ID = "cp_id";
    protected LittleVideoPresenter mPresenter;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private MultiAdapter mAdapter;
    private LoadingView mLoadingView;
    private PlayerModel mPlayerModel;
    private int mCurrentPosition = -1;
    /** The video was paused by a tap: it stays paused when the screen comes back. */
    private boolean mUserPaused;
    private final LittleVideoModel.LikeCallBack mLikeCallBack = new LittleVideoModel.LikeCallBack() {
        @Override
        public void likeCallBack(int position, MediaInfo mediaInfo) {
            RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(position);
            if (holder instanceof LittleVideoViewHolder.InnerViewHolder) {
                ((LittleVideoViewHolder.InnerViewHolder) holder).updateInfo(mediaInfo);
            }
        }
    };

    public static void start(Context context, ArrayList<MediaInfo> list) {
        context.startActivity(intent(context, list, 1, "", 0));
    }

    /**
     * Opens the pager on the search results shown, whose last loaded page is page: it pages on from
     * the next.
     */
    public static void startForSearch(Context context, ArrayList<MediaInfo> list, int page, String from,
                                      int position, String keyword, int videoType, String videoId) {
        context.startActivity(intent(context, list, page + 1, from, position)
                .putExtra(KEYWORD, keyword).putExtra(VIDEO_TYPE, videoType).putExtra(VIDEO_ID, videoId));
    }

    /**
     * Opens the pager on one author's videos, which it pages on from the given page.
     */
    public static void startForCp(Context context, ArrayList<MediaInfo> list, int page, int position, String cpId) {
        context.startActivity(intent(context, list, page, "CpDetailActivity", position).putExtra(CP_ID, cpId));
    }

    private static Intent intent(Context context, ArrayList<MediaInfo> list, int page, String from, int position) {
        Intent intent = new Intent(context, LittleVideoActivity.class);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent.putExtra(LIST, list).putExtra(PAGE, page).putExtra(FROM, from).putExtra(POSITION, position);
    }

    protected LittleVideoPresenter createPresenter() {
        Intent intent = getIntent();
        if (!intent.hasExtra(KEYWORD)) return new LittleVideoPresenter(this, this);
        LittleVideoSearchPresenter presenter = new LittleVideoSearchPresenter(this, this);
        presenter.setKeyword(intent.getStringExtra(KEYWORD));
        presenter.setVideoType(intent.getIntExtra(VIDEO_TYPE, 0));
        presenter.setVideoId(intent.getStringExtra(VIDEO_ID));
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yl_activity_little_video);
        mPresenter = createPresenter();
        Intent intent = getIntent();
        mPresenter.setList((ArrayList) intent.getSerializableExtra(LIST));
        mPresenter.setNowPage(intent.getIntExtra(PAGE, 1));
        String from = intent.getStringExtra(FROM);
        mPresenter.setPageFrom(from == null ? "" : from);
        if (intent.hasExtra(CP_ID)) mPresenter.setCpId(intent.getStringExtra(CP_ID));

        LittleVideoViewHolder videoHolder = new LittleVideoViewHolder();
        videoHolder.setCommentListener(this::showComment);
        videoHolder.setHeartListener((mediaInfo, holder, pos) -> mPresenter.likeVideo(mediaInfo, pos, mLikeCallBack));
        videoHolder.setFollowListener((mediaInfo, position) -> mPresenter.followClick(mediaInfo, position));
        videoHolder.setOnLikeViewListener(new LittleVideoViewHolder.OnLikeViewListener() {
            @Override
            public void onDoubleClick(MediaInfo mediaInfo, LittleVideoViewHolder.InnerViewHolder holder, int pos) {
                if (!mediaInfo.isLike()) mPresenter.likeVideo(mediaInfo, pos, mLikeCallBack);
            }

            @Override
            public void onSingleClick(RecyclerView.ViewHolder holder, int pos) {
                if (mPlayerModel == null) return;
                mUserPaused = mPlayerModel.isPlaying();
                if (mUserPaused) mPlayerModel.pause();
                else mPlayerModel.resume();
            }
        });
        initHolder(videoHolder);
        mAdapter = new MultiAdapter();
        mAdapter.register(videoHolder);
        mAdapter.register(new LittleVideoAdViewHolder());
        mAdapter.set(mPresenter.getList());
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView = findViewById(R.id.ui_recycler);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        new PagerSnapHelper().attachToRecyclerView(mRecyclerView);
        // an ad row is bound again in place (see attached), not in a new row
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                attached(view, true);
                int position = mRecyclerView.getChildAdapterPosition(view);
                Object item = position < 0 ? null : mPresenter.getList().get(position);
                if (item instanceof AdEntity) mPresenter.requestFeedAd(at((AdEntity) item, position));
                if (!(item instanceof MediaInfo)) return;
                if (((MediaInfo) item).getExtraEntity() instanceof AdEntity) {
                    mPresenter.requestTextAd(at((AdEntity) ((MediaInfo) item).getExtraEntity(), position));
                }
                if (((MediaInfo) item).getCoolEntity() instanceof AdEntity) {
                    mPresenter.requestVerticalCoolAd(at((AdEntity) ((MediaInfo) item).getCoolEntity(), position));
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                attached(view, false);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                mPresenter.onScrollStateChanged(recyclerView, newState);
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
                int position = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (position >= 0 && position != mCurrentPosition) play(position, false);
                if (position >= mPresenter.getList().size() - 2 && mPresenter.hasMoreData()) {
                    mPresenter.loadData(false, false);
                }
            }
        });
        mLoadingView = findViewById(R.id.loading_view);
        mLoadingView.setOnRetryListener(() -> mPresenter.loadData(true, true));
        mPresenter.onCreate();
        loadFirst();
        if (!mPresenter.getList().isEmpty()) mLoadingView.show(LoadingView.Type.DISMISS);
    }

    /**
     * The slot, set to its row's current index: the presenter puts its answer there, and rows
     * placed later may have moved it.
     */
    private static AdEntity at(AdEntity slot, int position) {
        slot.setPosition(position);
        return slot;
    }

    /**
     * Tells an ad row's holder whether it is on screen. It reports its ad's show when bound while
     * attached, and a row is bound before it is attached: so it is bound again once attached.
     */
    private void attached(View view, boolean attached) {
        RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(view);
        if (!(holder instanceof IAdRecycleViewHolder)) return;
        ((IAdRecycleViewHolder) holder).setViewAttach(attached);
        if (attached) mRecyclerView.post(() -> {
            if (holder.getAdapterPosition() >= 0) mAdapter.notifyItemChanged(holder.getAdapterPosition());
        });
    }

    /**
     * Lets a subclass set up the pager's video holder.
     */
    protected void initHolder(LittleVideoViewHolder holder) {
    }

    protected void loadFirst() {
        mPresenter.loadData(true, true);
        if ("CpDetailActivity".equals(mPresenter.getPageFrom())) {
            int position = getIntent().getIntExtra(POSITION, 0);
            mRecyclerView.scrollToPosition(position);
            play(position, false);
        }
    }

    private void showComment(MediaInfo mediaInfo) {
        CommentFragment fragment = CommentFragment.newInstance(mediaInfo.getVideo_id(), 10);
        fragment.setCommentType(LittleVideoConfig.getInstance().getCommentType().getValue());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.comment_container, fragment, CommentFragment.class.getSimpleName()).commit();
    }

    @Override
    public void play(final int position, boolean auto) {
        mRecyclerView.post(() -> {
            RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(position);
            if (holder == null) return;
            // the video before stops, also on an ad's row
            if (mPlayerModel != null) mPlayerModel.release();
            mCurrentPosition = position;
            if (!(holder instanceof LittleVideoViewHolder.InnerViewHolder)) return;
            LittleVideoViewHolder.InnerViewHolder videoHolder = (LittleVideoViewHolder.InnerViewHolder) holder;
            mPlayerModel = new PlayerModel(videoHolder.playerLayout, videoHolder.stillLayout);
            // the like layer also gives way to the done and error views, so their replay and retry can be tapped
            mPlayerModel.play(videoHolder.mediaInfo, (event, data, extra) -> {
                if (event == 6 || event == 8) videoHolder.isMobileShow(true);
                else if (event == 1 || event == 2) videoHolder.isMobileShow(false);
                return false;
            });
            // the like layer gives way to the mobile-data tip, so its button can be tapped
            mPlayerModel.getPlayerView().setOnMobileListener(videoHolder::isMobileShow);
            mUserPaused = false;
            mPresenter.checkLike(videoHolder.mediaInfo, position, mLikeCallBack);
        });
    }

    @Override
    public int getCurrentPosition() {
        return Math.max(mCurrentPosition, 0);
    }

    @Override
    public void showError(LoadingView.Type type) {
        if (type == LoadingView.Type.DISMISS || mPresenter.getList().isEmpty()) mLoadingView.show(type);
    }

    @Override
    public void notifyDataChanged() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemChange(int position) {
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void notifyItemInsert(int position) {
        mAdapter.notifyItemInserted(position);
    }

    @Override
    public void notifyItemRangeInsert(int fromPosition, int size) {
        mAdapter.notifyItemRangeInserted(fromPosition, size);
        if (mCurrentPosition >= fromPosition) mCurrentPosition += size;
    }

    @Override
    public void notifyVideoPositionChanged(MediaInfo info) {
        List list = mPresenter.getList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof MediaInfo && TextUtils.equals(info.getVideo_id(), ((MediaInfo) list.get(i)).getVideo_id())) {
                mRecyclerView.scrollToPosition(i);
                play(i, false);
                return;
            }
        }
    }

    @Override
    public void scrollToTop() {
        mRecyclerView.scrollToPosition(0);
    }

    /**
     * A slot that got no ad is taken out of the pager.
     */
    @Override
    public void onNoAD(AdEntity adEntity) {
        int index = mPresenter.getList().indexOf(adEntity);
        if (index < 0) return;
        mPresenter.getList().remove(index);
        mAdapter.notifyItemRemoved(index);
        if (index < mCurrentPosition) mCurrentPosition--;
    }

    @Override
    public void onBackPressed() {
        Fragment comment = getSupportFragmentManager().findFragmentByTag(CommentFragment.class.getSimpleName());
        if (comment != null) {
            FragmentUtil.remove(getSupportFragmentManager(), CommentFragment.class.getSimpleName());
        } else if (mPlayerModel == null || mPlayerModel.canBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPlayerModel != null && !mUserPaused) mPlayerModel.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPlayerModel != null) mPlayerModel.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPlayerModel != null) mPlayerModel.release();
        mPresenter.onDestroy();
    }
}
