/*
 * The end-of-play panel variant with a share control. Taps on play_done_re_layout and
 * play_done_share become sendMessage codes, and a related item passed to onItemClick is forwarded
 * with its data. Whether the share button is visible is remembered in isShare, so it can be set
 * before or after initViews.
 */
package com.draralio.sdk.player.views;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.player.R;
import com.draralio.sdk.player.entity.PlayData;

public class PlayDoneShareView extends AbstractPlayView implements View.OnClickListener, PlayDoneRelateAdapter.OnItemClickListener {
    public static final String TAG = PlayDoneShareView.class.getSimpleName();
    private View share;
    /**
     * Defaults to visible; it is kept so a setShareVisibility call made before the views exist is
     * applied when initViews runs.
     */
    private boolean isShare = true;


    @Override
    protected View initViews(ViewGroup rootView) {
        // Inflating with rootView as the root attaches the layout there, so the following lookups
        // search the whole attached tree.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.yl_mp_layout_play_done_share_view, rootView);
        itemView.findViewById(R.id.play_done_re_layout).setOnClickListener(this);
        share = itemView.findViewById(R.id.play_done_share);
        share.setOnClickListener(this);
        setShareVisibility(isShare);
        return itemView.findViewById(R.id.play_done_ctrl_layout);
    }

    @Override
    public void setData(PlayData data) {
        // Data is stored only when it has a video id; any item without an id is ignored.
        if (data != null && !TextUtils.isEmpty(data.getVideoId())) {
            super.setData(data);
        }
    }

    @Override
    public void reset() {

    }

    @Override
    public void onClick(View v) {

        // Dispatch is by view id; any other clicked id sends nothing.
        if (v.getId() == R.id.play_done_re_layout) {
            sendMessage(66315);
        } else if (v.getId() == R.id.play_done_share) {
            sendMessage(66318);
        }
    }

    @Override
    public void onItemClick(PlayData playData) {
        // The tapped item travels with the message so the receiver knows which related entry was
        // chosen.
        sendMessage(66317, playData);
    }

    @Override
    public void show() {
        super.show();
    }


    public void setShareVisibility(boolean isShow) {
        this.isShare = isShow;
        // Before initViews there is no view yet, so only the flag is stored.
        if (share == null) {
            return;
        }
        share.setVisibility(isShare ? View.VISIBLE : View.GONE);
    }
}
