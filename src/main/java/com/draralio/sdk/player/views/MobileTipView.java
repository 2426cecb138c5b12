/*
 * Panel that offers to keep playing on a mobile network, with a tip that quotes the selected
 * file's size when it is known.
 */
package com.draralio.sdk.player.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draralio.sdk.common.util.FSString;
import com.draralio.sdk.player.R;
import com.draralio.sdk.player.entity.PlayData;

public class MobileTipView extends AbstractPlayView implements View.OnClickListener {

    private TextView mTip;

    @Override protected View initViews(ViewGroup parentView) {
        // Inflating with the parent attaches the layout and returns the parent, so the panel's own
        // container is looked up by id.
        View view =
            LayoutInflater.from(mContext).inflate(R.layout.yl_mp_llayout_control_view_mobile, parentView);
        mTip = view.findViewById(R.id.tip);
        view.findViewById(R.id.continue_play).setOnClickListener(MobileTipView.this);
        return view.findViewById(R.id.player_mobile_ctrl_layout);
    }

    @Override public void reset() {
    }

    @Override public void onClick(View v) {
        if(v.getId()==R.id.continue_play){
            //continue playing on mobile network
            sendMessage(66316);
        }
    }

    @Override
    public void setData(PlayData data) {
        // Needs init first, since mContext and mTip are set there.
        super.setData(data);
        if (data == null || data.getSelectedPlay() == null)
            return;
        long fileSize = data.getSelectedPlay().getSize();
        // A size of zero or less uses the tip without a size; with no selected play, the old text
        // stays.
        if(fileSize>0) {
            String tip = mContext.getResources().getString(R.string.yl_mp_use_mobile_play);
            tip = String.format(tip, FSString.getFileSize(fileSize));
            mTip.setText(tip);
        } else {
            mTip.setText(R.string.yl_mp_use_mobile_play_tip);
        }
    }
}
