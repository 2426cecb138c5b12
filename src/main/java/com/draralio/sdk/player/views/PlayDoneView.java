/*
 * The end-of-play panel with a horizontal strip of related items. initViews inflates the layout
 * and gives the RecyclerView a horizontal LinearLayoutManager. Each show() asks the RelateListener
 * for the related list and builds a new adapter over it. The strip is hidden when there is no
 * listener or the list is null or empty. show() therefore needs initViews to have run first.
 * setRelateListener must come before show for the strip to appear.
 */
package com.draralio.sdk.player.views;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.player.R;
import com.draralio.sdk.player.controller.IBusiness;
import com.draralio.sdk.player.entity.PlayData;

public class PlayDoneView extends AbstractPlayView implements View.OnClickListener, PlayDoneRelateAdapter.OnItemClickListener {
    public static final String TAG = PlayDoneView.class.getSimpleName();
    private RecyclerView mRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    private IBusiness.RelateListener mRelateListener;

    @Override
    protected View initViews(ViewGroup rootView) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.yl_mp_layout_play_done_view, rootView);
        itemView.findViewById(R.id.play_done_re_layout).setOnClickListener(this);
        // Making the container clickable lets taps on its empty area be handled here, where they
        // are only logged.
        itemView.findViewById(R.id.play_done_ctrl_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("PlayDoneView","点击了 PlayView Container");
            }
        });
        mRecyclerView = itemView.findViewById(R.id.play_done_relate);
        // The same layout manager is later handed to each adapter, which sizes its tiles from this
        // manager's width.
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        return itemView.findViewById(R.id.play_done_ctrl_layout);
    }

    @Override
    public void setData(PlayData data) {
        // Only data with a video id is kept, matching PlayDoneShareView.
        if (data != null && !TextUtils.isEmpty(data.getVideoId())) {
            super.setData(data);
        }
    }

    @Override
    public void reset() {

    }

    @Override
    public void onClick(View v) {

        // Only play_done_re_layout sends a message; this panel has no share control.
        if (v.getId() == R.id.play_done_re_layout) {
            sendMessage(66315);
        }
    }

    @Override
    public void onItemClick(PlayData playData) {
        sendMessage(66317, playData);
    }

    @Override
    public void show() {
        super.show();
        // getRelate is called up to three times here and must return the same non-empty list each
        // time for the strip to be shown.
        if (mRelateListener != null && mRelateListener.getRelate() != null && !mRelateListener.getRelate().isEmpty()) {
            mRecyclerView.setVisibility(View.VISIBLE);
            // A fresh adapter on every show replaces the previous one, so the related list is
            // re-read each time the panel appears.
            PlayDoneRelateAdapter mRelateAdapter = new PlayDoneRelateAdapter(linearLayoutManager,mRelateListener.getRelate());
            mRelateAdapter.setOnItemClickListener(this);
            mRecyclerView.setAdapter(mRelateAdapter);

        } else {
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Optional; without a listener, show always hides the strip.
     */
    public void setRelateListener(IBusiness.RelateListener relateListener) {
        this.mRelateListener = relateListener;
    }


}
