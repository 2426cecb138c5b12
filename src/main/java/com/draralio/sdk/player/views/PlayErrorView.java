package com.draralio.sdk.player.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.player.R;

/**
 * Shown when the play fails; a tap asks the controller to play again (66308).
 */
public class PlayErrorView extends AbstractPlayView implements View.OnClickListener {

    @Override
    protected View initViews(ViewGroup parentView) {
        LayoutInflater.from(mContext).inflate(R.layout.yl_mp_layout_control_view_error, parentView);
        // inflate returns the parent here, so the layout's root is looked up by id.
        View view = parentView.findViewById(R.id.player_error_ctrl_layout);
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The tap only asks the controller to play again; this view does not change itself.
        sendMessage(66308);
    }

    @Override
    public void reset() {
    }
}
