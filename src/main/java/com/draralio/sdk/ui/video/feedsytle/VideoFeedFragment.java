/*
 * Shows a vertical list made of the current media item followed by related videos and ad rows,
 * with a load-more footer, and plays one video inline at a time. onActivityCreated fixes the
 * order: it creates the presenter, passes it the arguments, builds the adapter over the
 * presenter's list, attaches the listeners, then makes the first request. The presenter owns the
 * list and reports changes through the notify methods and updateCpViews. mPlayerModel is the
 * single active player. It is released before a new one is made, when its row detaches and on
 * destroy, and it follows the fragment's pause and resume.
 */
package com.draralio.sdk.ui.video.feedsytle;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.comment.VideoCommentEntity;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.core.feed.AdOnCreateViewHolderListener;
import com.draralio.sdk.ui.ad.core.relate.RelateAdViewHolder2;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.configs.FeedConfig;
import com.draralio.sdk.ui.feed.PlayerModel;
import com.draralio.sdk.ui.video.BaseVideoFragment;
import com.draralio.sdk.ui.video.VideoPlayerContract;
import com.draralio.sdk.uibase.mvp.BasePresenter;
import com.draralio.sdk.uibase.ui.adapter.LoadMoreAdapter;
import com.draralio.sdk.uibase.ui.adapter.LoadMoreView;
import com.draralio.sdk.uibase.ui.adapter.MultiAdapter;
import com.draralio.sdk.uibase.ui.widget.LoadingView;
import com.draralio.sdk.uibase.ui.widget.TryCatchLinearLayoutManager;

import java.io.Serializable;
import java.util.List;

public class VideoFeedFragment extends BaseVideoFragment implements MultiAdapter.OnItemClickListener {

    private View mView;
    protected VideoPlayerContract.Presenter mPresenter;

    private TryCatchLinearLayoutManager mLinearLayoutManager;
    private MultiAdapter mRawAdapter;
    private LoadMoreAdapter mLoadMoreAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Null until the first play. Each play releases the previous player first, so at most one
     * model exists at a time.
     */
    protected PlayerModel mPlayerModel;

    private LoadMoreView mLoadMoreView;

    /**
     * Must run after initViews, because it uses the adapters, the RecyclerView and the footer view
     * created there.
     */
    private void initListeners() {
        mRawAdapter.setOnItemClickListener(this);

        mView.findViewById(R.id.iv_back).setOnClickListener(v -> getActivity().finish());

        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Runs on every attach, including when a recycled row scrolls back in, so the show
                // report and the ad request can repeat for the same item.
                RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(view);
                if (holder instanceof InnerFeedViewHolder) {
                    YLReport.instance().reportVideoShow(((InnerFeedViewHolder) holder).mMediaInfo);
                }
                // getChildAdapterPosition gives -1 while updates are pending, and the footer lies
                // past the list's end; both fail the bounds check. Using the position as a list
                // index relies on getHeaderCount being 0.
                int position = mRecyclerView.getChildAdapterPosition(view);
                if (position >= 0 && position < mPresenter.getList().size()
                        && mPresenter.getList().get(position) instanceof AdEntity) {
                    mPresenter.requestAd((AdEntity) mPresenter.getList().get(position));
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(view);
                if (holder instanceof InnerFeedViewHolder) {
                    // A playing row scrolled off screen releases the player. The check compares by
                    // video id, so the detach of another row leaves playback running.
                    if (mPlayerModel != null && mPlayerModel.checkPlaying(((InnerFeedViewHolder) holder).mMediaInfo.getVideo_id())) {
                        mPlayerModel.release();
                    }
                }
            }
        });

        // Tapping the footer shows the loading state, then asks for the next page.
        // requestData(false, false) keeps the list and only appends.
        mLoadMoreView.setClickLisener(new LoadMoreView.ClickListener() {
            @Override
            public void onClick() {
                mLoadMoreView.show(LoadMoreView.Type.LOADING);
                mPresenter.requestData(false, false);
            }
        });
        mLoadMoreAdapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.requestData(false, false);
            }

            @Override
            public void load(int status) {
                // 1 shows loading, 2 shows no more data, 3 hides the footer
                switch (status) {
                    case 1:
                        mLoadMoreView.show(LoadMoreView.Type.LOADING);
                        break;
                    case 2:
                        mLoadMoreView.show(LoadMoreView.Type.NODATA);
                        break;
                    case 3:
                        mLoadMoreView.dismiss();
                        break;
                }
            }

            @Override
            public boolean noData() {
                // A null or empty list both count as no data.
                return mPresenter.getList() == null || mPresenter.getList().size() <= 0;
            }

            @Override
            public boolean hasMoreData() {
                return mPresenter.hasMoreData();
            }
        });


    }

    /**
     * Needs mPresenter to be set already, since the adapter and the create-holder listener read
     * the presenter's list.
     */
    private void initViews() {
        mRecyclerView = mView.findViewById(R.id.ui_recycler);
        mLinearLayoutManager = new TryCatchLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRawAdapter = new MultiAdapter();
        mRawAdapter.register(new MediaDetailViewHolder());
        mRawAdapter.register(new RelateAdViewHolder2());
        mRawAdapter.set(mPresenter.getList());

        // getList is answered at call time, so the listener sees the presenter's list as it is
        // after clears and appends.
        mRawAdapter.setOnCreateHolderListener(new AdOnCreateViewHolderListener() {
            @Override
            public List getList() {
                return mPresenter.getList();
            }
        });

        mLoadMoreView = new LoadMoreView(getContext());
        mLoadMoreAdapter = new LoadMoreAdapter(mRawAdapter, mLoadMoreView);
        mLoadMoreAdapter.setPreLoadNum(2);

        // The RecyclerView gets the wrapping adapter, so every notification below goes to
        // mLoadMoreAdapter rather than mRawAdapter.
        mRecyclerView.setAdapter(mLoadMoreAdapter);
    }

    public static VideoFeedFragment newInstance() {
        return new VideoFeedFragment();
    }

    /**
     * Posted so the lookup runs after the pending refresh has been laid out.
     * findViewHolderForAdapterPosition returns null for a position that has no bound row, and in
     * that case nothing plays.
     */
    private void play(final int position) {
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(position);
                if (holder instanceof InnerFeedViewHolder) {
                    InnerFeedViewHolder viewHolder = (InnerFeedViewHolder) holder;
                    play(viewHolder, position);
                }
            }
        });
    }

    /**
     * Position 0 plays in the header player area; any other position plays in the body area. For
     * example, updateCpViews plays 0 in mPlayerLayoutH, while a click on row 3 plays in
     * mPlayerLayout.
     */
    private void play(InnerFeedViewHolder holder, int position) {
        if (mPlayerModel != null) mPlayerModel.release();
        mPlayerModel = position == 0
                ? new PlayerModel(holder.mPlayerLayoutH, holder.mCpLayoutH)
                : new PlayerModel(holder.mPlayerLayout, holder.mCpLayout);
        mPlayerModel.play(holder.mMediaInfo, FeedConfig.getInstance().getCallback());
    }

    @Override
    public boolean canBack() {
        // Back is allowed when nothing has been played; otherwise the player model decides.
        return mPlayerModel == null || mPlayerModel.canBack();
    }

    /**
     * With no header rows, adapter positions equal indexes in the presenter's list, which the
     * attach listener relies on.
     */
    @Override public int getHeaderCount() { return 0; }
    @Override public void notifyDataDel(int position, VideoCommentEntity entity) {}
    @Override public void setPraised(MediaInfo info) {}
    @Override public void showError(LoadingView.Type type) {}


    @Override
    public ViewGroup getBannerView() {
        return mView.findViewById(R.id.ui_banner);
    }

    /**
     * Only a MediaInfo stored under "data" is taken; a missing bundle or any other value leaves
     * the presenter's media unset. Runs before initViews and the first request.
     */
    protected void getData(Bundle bundle) {
        if (bundle == null) return;
        Serializable serializable = bundle.getSerializable("data");
        if (serializable != null && serializable instanceof MediaInfo) {
            MediaInfo media = (MediaInfo) serializable;
            mPresenter.setMediaInfo(media);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        if (!mRecyclerView.isComputingLayout()) {
            mLoadMoreAdapter.notifyDataSetChanged();
        } else {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mLoadMoreAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * The same layout guard as notifyDataSetChanged. The presenter uses this when an ad is
     * appended at the list's end.
     */
    @Override
    public void notifyItemInsert(final int position) {
        if (!mRecyclerView.isComputingLayout()) {
            mLoadMoreAdapter.notifyItemInserted(position);
        } else {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mLoadMoreAdapter.notifyItemInserted(position);
                }
            });
        }
    }

    /**
     * Not part of the view contract; the presenter reaches it by casting, to replace one ad row in
     * place.
     */
    public void notifyItemChange(final int position) {
        if (!mRecyclerView.isComputingLayout()) {
            mLoadMoreAdapter.notifyItemChanged(position);
        } else {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mLoadMoreAdapter.notifyItemChanged(position);
                }
            });
        }
    }

    /**
     * Used for a whole page append. For example, (5, 10) marks rows 5 to 14 as new.
     */
    @Override
    public void notifyItemInsert(int fromPosition, int size) {
        if (!mRecyclerView.isComputingLayout()) {
            mLoadMoreAdapter.notifyItemRangeInserted(fromPosition, size);
        } else {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mLoadMoreAdapter.notifyItemRangeInserted(fromPosition, size);
                }
            });
        }
    }

    /**
     * The order matters: the presenter must exist before getData and initViews use it, and
     * listeners need the views built.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPresenter = getPresenter();
        getData(getArguments());
        initViews();
        initListeners();
        // An init request clears the list and starts loading from the top.
        mPresenter.requestData(true, true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept so later lookups (views, back button, banner container) can search this layout.
        mView = inflater.inflate(R.layout.yl_fragment_video2, container, false);
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player, then lets the presenter destroy its ads and drop its context, which
        // makes later page and ad callbacks return early.
        if (mPlayerModel != null) mPlayerModel.release();
        if (mPresenter != null) mPresenter.onDestroy();
    }

    @Override
    public void onItemClick(View v, RecyclerView.ViewHolder viewHolder, int position) {
        // The clicked holder is already bound, so it plays at once, without the posted lookup used
        // by play(int).
        if (viewHolder instanceof InnerFeedViewHolder) {
            InnerFeedViewHolder holder = (InnerFeedViewHolder) viewHolder;
            play(holder, position);
        }
    }

    @Override
    public void onNewIntent(MediaInfo info) {
        // An intent that arrives before onActivityCreated finds no presenter and is dropped.
        if (mPresenter == null) return;
        mPresenter.setMediaInfo(info);
        mPresenter.requestData(true, true);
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

    /**
     * Called once, in onActivityCreated; a subclass can override it to supply another presenter.
     */
    protected VideoPlayerContract.Presenter getPresenter() {
        return new VideoFeedPresenter(getContext(), this);
    }

    /**
     * Called by the presenter once the current media is at index 0. It refreshes all rows, then
     * the posted play starts index 0 after layout.
     */
    @Override
    public void updateCpViews(MediaInfo info) {
        mLoadMoreAdapter.notifyDataSetChanged();

        play(0);
    }
}
