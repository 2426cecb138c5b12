/*
 * A loading overlay that shows a loading string followed by the current title. The control layout
 * is made clickable so taps on it stay here and are only logged. The title text is updated on each
 * setData that carries a non-empty title.
 */
package com.draralio.sdk.player.views;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draralio.sdk.player.R;
import com.draralio.sdk.player.entity.PlayData;

public class PlayLoadingView extends AbstractPlayView {

    private TextView mPlayingTip;

    @Override
    protected View initViews(ViewGroup rootView) {
        LayoutInflater inflater = LayoutInflater.from(rootView.getContext());
        View view = inflater.inflate(R.layout.yl_mp_layout_control_view_loading, rootView);
        View ctrlLayout = view.findViewById(R.id.player_loading_ctrl_layout);
        // Looked up from rootView because the inflated layout has been attached there.
        mPlayingTip = rootView.findViewById(R.id.playing_tip);
        ctrlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("LoadingController","点击了loading view");
            }
        });
        return ctrlLayout;
    }

    @Override
    public void reset() {

    }

    @Override
    public void setData(PlayData data) {
        super.setData(data);
        // The text changes only when a non-empty title is present; otherwise the previous text
        // stays.
        if (mContext != null && mPlayingTip != null && data != null && !TextUtils.isEmpty(data.getTitle())) {
            String loading = mContext.getResources().getString(R.string.yl_mp_loading);
            // The loading string and the title are joined with no separator.
            mPlayingTip.setText(loading+mPlayData.getTitle());
        }
    }
}
