package com.draralio.sdk.ui.comment.add;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.draralio.sdk.entity.BaseEntity;
import com.draralio.sdk.net.NSubscriber2;
import com.draralio.sdk.net.request.YLCommentRequest;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.user.YLUser;

import java.util.HashMap;
import java.util.Map;

/**
 * Dialog to write a comment on a video; it sends the comment and closes once the server took it.
 */
public class AddCommentFragment extends DialogFragment {
    private DialogInterface.OnDismissListener mOnDismissListener;

    /**
     * The video id is kept in the arguments, so it survives the fragment being recreated.
     */
    public static AddCommentFragment newInstance(String videoId) {
        AddCommentFragment fragment = new AddCommentFragment();
        Bundle args = new Bundle();
        args.putString("data", videoId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.yl_fragment_add_comment, container, false);
        final EditText input = root.findViewById(R.id.et_comment);
        root.findViewById(R.id.tv_send).setOnClickListener(v -> {
            String content = input.getText().toString().trim();
            // Blank or whitespace-only input is ignored and nothing is sent.
            if (!TextUtils.isEmpty(content)) send(content);
        });
        return root;
    }

    private void send(String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("video_id", getArguments().getString("data"));
        params.put("content", content);
        // The comment is posted as the current user, identified by the user hash.
        params.put("user_hash", YLUser.getInstance().getUserHash());
        YLCommentRequest.instance().addComment(params, new NSubscriber2<BaseEntity>() {
            @Override
            public void onError(Throwable e) {
                // getContext is null once the fragment is detached, and then no toast is shown.
                if (getContext() != null) Toast.makeText(getContext(), "评论失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(BaseEntity entity) {
                if (!entity.isOk()) {
                    // A reply the server refused is handled like a failed request: the same toast
                    // shows and the dialog stays open.
                    onError(new Throwable(entity.getMsg()));
                    return;
                }
                // State loss is allowed because the reply may arrive after the host has saved its
                // state.
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Passes every close on to the listener, if one is set, not only a close after sending.
        if (mOnDismissListener != null) mOnDismissListener.onDismiss(dialog);
    }
}
