package com.draralio.sdk.player.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.player.R;

/**
 * Spinner shown over the playing video while the player buffers.
 */
public class PlayBufferingView extends AbstractPlayView {

    @Override
    protected View initViews(ViewGroup parentView) {
        // Inflating with a parent attaches the layout to it, so the view is looked up by id below.
        LayoutInflater.from(mContext).inflate(R.layout.yl_mp_layout_control_view_buffering, parentView);
        return parentView.findViewById(R.id.player_buffering_ctrl_layout);
    }

    /**
     * Nothing to reset: the spinner holds no state.
     */
    @Override
    public void reset() {
    }
}
