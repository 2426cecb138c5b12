package com.draralio.sdk.ui.comment;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;

import com.draralio.sdk.entity.comment.CommentEntity;
import com.draralio.sdk.entity.comment.CommentListEntity;
import com.draralio.sdk.entity.comment.NoCommentEntity;
import com.draralio.sdk.net.NSubscriber2;
import com.draralio.sdk.net.request.YLCommentRequest;
import com.draralio.sdk.ui.comment.list.CommentViewHolder;
import com.draralio.sdk.ui.comment.list.NoCommentViewHolder;
import com.draralio.sdk.uibase.ui.adapter.MultiAdapter;
import com.draralio.sdk.uibase.ui.widget.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads a video's comments page by page into the comment sheet's list, showing one "no comment"
 * row when there are none. It reloads when the add-comment dialog closes, so a new comment shows.
 */
public class CommentManager implements DialogInterface.OnDismissListener {
    private final LoadingView mLoadingView;
    private final List mList = new ArrayList();
    private final MultiAdapter mAdapter = new MultiAdapter();
    private String mVideoId;
    private int mPage;
    private boolean mHasMore;
    private boolean mLoading;

    private CommentManager(Builder builder) {
        mLoadingView = builder.loadingView;
        mAdapter.register(new CommentViewHolder());
        mAdapter.register(new NoCommentViewHolder());
        mAdapter.set(mList);
        builder.recycler.setAdapter(mAdapter);
        builder.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !recyclerView.canScrollVertically(1) && mHasMore && !mLoading) load();
            }
        });
        mLoadingView.setOnRetryListener(() -> request(mVideoId));
    }

    /**
     * The comment type decides only whether the sheet offers adding a comment; the list is the same.
     */
    public void setCommentType(int commentType) {
    }

    /**
     * Loads the first page of the video's comments, replacing what is shown.
     */
    public void request(String videoId) {
        mVideoId = videoId;
        mPage = 1;
        load();
    }

    private void load() {
        mLoading = true;
        Map<String, Object> params = new HashMap<>();
        params.put("video_id", mVideoId);
        Object last = mPage > 1 && !mList.isEmpty() ? mList.get(mList.size() - 1) : null;
        params.put("last_comment_id", last instanceof CommentEntity ? ((CommentEntity) last).getComment_id() : "");
        params.put("pg", String.valueOf(mPage));
        YLCommentRequest.instance().commentList(params, new NSubscriber2<CommentListEntity>() {
            @Override
            public void onError(Throwable e) {
                mLoading = false;
                if (mList.isEmpty()) mLoadingView.show(LoadingView.Type.NONET);
            }

            @Override
            public void onNext(CommentListEntity entity) {
                // a server error code fails the page as a failed request does
                if (!entity.isOk()) {
                    onError(new Throwable(entity.getMsg()));
                    return;
                }
                mLoading = false;
                mLoadingView.show(LoadingView.Type.DISMISS);
                List<CommentEntity> comments = entity.getData() == null ? null : entity.getData().getList();
                if (mPage == 1) mList.clear();
                mHasMore = comments != null && !comments.isEmpty();
                if (mHasMore) mList.addAll(comments);
                if (mList.isEmpty()) mList.add(new NoCommentEntity());
                mPage++;
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        request(mVideoId);
    }

    /**
     * Only the recycler and the loading view are needed to show the list; the context, fragment
     * manager and the id of the view the sheet sits in are accepted and not used.
     */
    public static class Builder {
        private RecyclerView recycler;
        private LoadingView loadingView;

        public Builder setContext(Context context) {
            return this;
        }

        public Builder setFragmentManager(FragmentManager fragmentManager) {
            return this;
        }

        public Builder setRecycler(RecyclerView recycler) {
            this.recycler = recycler;
            return this;
        }

        public Builder setLoadingView(LoadingView loadingView) {
            this.loadingView = loadingView;
            return this;
        }

        public Builder setDetailId(int detailId) {
            return this;
        }

        public CommentManager build() {
            return new CommentManager(this);
        }
    }
}
