/*
 * Shows one Provider as a row with a round avatar, name, a description line and a follow icon.
 * Taps on the icon are reported with the holder's current adapter position to a listener set
 * through the chained setter. updateFollow lets the caller swap the icon after a follow change
 * without rebinding the row.
 */
package com.draralio.sdk.ui.cp;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.draralio.sdk.common.ui.listener.OnTimeClickListener;
import com.draralio.sdk.entity.Provider;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.uibase.util.ImageLoader;

public class FollowViewHolder extends RecyclerView.ViewHolder {
    private TextView nickname;
    private TextView desc;
    private ImageView follow;
    private ImageView avatar;

    /**
     * May be null, in which case taps on the icon are ignored.
     */
    private OnItemViewClickListener clickListener;

    public static FollowViewHolder createViewHolder(ViewGroup parent){
        // Inflated without a parent, so root layout params from the list are not applied.
        View view = View.inflate(parent.getContext(), R.layout.yl_follow_viewholder, null);
        return new FollowViewHolder(view);
    }

    public FollowViewHolder(View itemView) {
        super(itemView);
        avatar = itemView.findViewById(R.id.image_avatar);
        nickname = itemView.findViewById(R.id.tv_nickName);
        desc = itemView.findViewById(R.id.tv_desc);
        follow = itemView.findViewById(R.id.iv_follow);

        follow.setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                // getAdapterPosition gives the row's position at tap time, which can differ from
                // the bind position after items move.
                if (clickListener != null) clickListener.onClick(v, getAdapterPosition());
            }
        });
    }

    public void bindData(Provider provider){
        ImageLoader.loadCpRound(avatar, provider.getAvatar());
        nickname.setText(provider.getName());

        // Falls back to a fixed line when the provider has no text, so a reused view never keeps a
        // previous row's description.
        if (TextUtils.isEmpty(provider.getAword())) {
            desc.setText("这个人很懒，什么都没有留下～");
        } else {
            desc.setText(provider.getAword());
        }

        updateFollow(provider.isFollowd());
    }

    /**
     * Returns this so it can be chained after createViewHolder.
     */
    public FollowViewHolder setOnClickListener(OnItemViewClickListener listener) {
        clickListener = listener;
        return this;
    }

    /**
     * A followed provider shows the unfollow icon; otherwise the follow icon is shown.
     */
    public void updateFollow(boolean isFollow){
        if(isFollow){
            follow.setImageResource(R.drawable.yl_icon_unfollow);
        }else{
            follow.setImageResource(R.drawable.yl_icon_follow);
        }
    }

    public interface OnItemViewClickListener {
        void onClick(View widget, int pos);
    }
}
