/*
 * Shows the comment list for one video, with a close button and an add-comment entry. Arguments
 * supply the video id and a source code. Once the activity exists, the views are bound and a
 * CommentManager is built around the list and loading view and asked to load comments. Adding a
 * comment opens AddCommentFragment, while closing removes this fragment and notifies the comment
 * callback configured for the source.
 */
package com.draralio.sdk.ui.comment.list;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.common.util.ToastUtil;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.comment.CommentManager;
import com.draralio.sdk.ui.comment.FragmentUtil;
import com.draralio.sdk.ui.comment.add.AddCommentFragment;
import com.draralio.sdk.ui.configs.CommentCallback;
import com.draralio.sdk.ui.configs.FeedConfig;
import com.draralio.sdk.ui.configs.LittleVideoConfig;
import com.draralio.sdk.uibase.ui.BaseFragment;
import com.draralio.sdk.uibase.ui.widget.LoadingView;
import com.draralio.sdk.user.YLUser;

public class CommentFragment extends BaseFragment {
    /**
     * Bundle key for the source code; newInstance writes it and onActivityCreated reads it back
     * into from.
     */
    public static final String FROM = "COMMENT_FROM";
    private RecyclerView mRecyclerView;
    private View mClose;
    private View mInputCommentLayout;
    private LoadingView mLoadingView;
    private View mRootView;
    private CommentManager mCommentManager;
    private String mVideoId;
    private Context mContext;
    /**
     * Source of the screen: 0 routes close events to the feed config's callback and 10 to the
     * little-video config's; any other value notifies nobody.
     */
    private int from = 0;
    /**
     * Defaults to 2, which shows the add-comment entry, because initViews shows it only when the
     * value is above 1.
     */
    private int commentType = 2;

    private void initListeners() {
        mInputCommentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = mContext;
                // Two gates run in order: not logged in shows the login toast, and logged in but
                // failing isValid shows the phone toast; either one stops before the dialog opens.
                if (!YLUser.getInstance().isLogin()) {
                    ToastUtil.show(context, R.string.yl_like_comment_must_login);
                    return;
                }

                if (!YLUser.getInstance().isValid()){
                    ToastUtil.show(context, R.string.yl_like_comment_phone);
                    return;
                }

                AddCommentFragment fragment = AddCommentFragment.newInstance(mVideoId);
                // The manager is passed as the dismiss listener so it is told when the add dialog
                // closes.
                fragment.setOnDismissListener(mCommentManager);
                fragment.show(getFragmentManager(), AddCommentFragment.class.getSimpleName());
            }
        });
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment is found by its class simple name as tag, so it must have been
                // added under that tag for the removal to take effect.
                FragmentUtil.remove(getFragmentManager(), CommentFragment.class.getSimpleName());

                CommentCallback callback;
                if (from == 0) {
                    if (FeedConfig.getInstance().getCommentCallback() == null) return;
                    callback = FeedConfig.getInstance().getCommentCallback();
                } else if (from == 10) {
                    if (LittleVideoConfig.getInstance().getCommentCallback() == null) return;
                    callback = LittleVideoConfig.getInstance().getCommentCallback();
                } else {
                    return;
                }
                callback.onCommentHide(mVideoId);
            }
        });
    }

    private void initViews() {
        mLoadingView = mRootView.findViewById(R.id.loading_view);
        mClose = mRootView.findViewById(R.id.ic_close_comment);
        mInputCommentLayout = mRootView.findViewById(R.id.layout_add_comment);
        // commentType is read only here, so a later setCommentType reaches the manager but does
        // not change this visibility.
        if (commentType > 1) {
            mInputCommentLayout.setVisibility(View.VISIBLE);
        } else {
            mInputCommentLayout.setVisibility(View.GONE);
        }
        mRecyclerView = mRootView.findViewById(R.id.rv_video);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public static CommentFragment newInstance(String detailId, int from) {
        CommentFragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        // The id is stored under "data"; onActivityCreated reads it back with getString,
        // defaulting to an empty string.
        bundle.putSerializable("data", detailId);
        bundle.putInt(FROM, from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are bound first because the manager below is built from the recycler and loading
        // view; the listeners read mVideoId and mCommentManager only when clicked, after both are
        // set.
        initViews();
        initListeners();

        Bundle arguments = getArguments();
        // Stays null when the fragment has no arguments, and that null is what request receives.
        mVideoId = null;
        if (arguments != null) {
            mVideoId = arguments.getString("data", "");
            from = arguments.getInt(FROM);
        }

        // The id of the view holding this fragment is what the manager receives as its detail id.
        View group = (View) getView().getParent();
        int id = group.getId();

        mCommentManager = new CommentManager.Builder()
                .setContext(mContext)
                .setFragmentManager(getFragmentManager())
                .setRecycler(mRecyclerView)
                .setLoadingView(mLoadingView)
                .setDetailId(id)
                .build();
        mCommentManager.setCommentType(commentType);
        mCommentManager.request(mVideoId);
        mLoadingView.show(LoadingView.Type.LOADING);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the toasts and for the manager's context.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root params are not resolved against the
        // container.
        mRootView = inflater.inflate(R.layout.yl_fragment_comment, null);
        return mRootView;
    }

    /**
     * Before the views exist this sets the value initViews reads; afterwards it only reaches the
     * manager.
     */
    public void setCommentType(int commentType) {
        this.commentType = commentType;
        if (mCommentManager != null) {
            mCommentManager.setCommentType(commentType);
        }
    }
}
