/*
 * Sizes the still-image and player areas of a media card to the full screen width at a 16:9 ratio.
 * All binding and click handling come from MediaRecycleViewHolder.
 */
package com.draralio.sdk.ui.follow;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.ui.R;

public class MediaRecycleHViewHolder extends MediaRecycleViewHolder {

    public MediaRecycleHViewHolder(@NonNull View itemView) {
        super(itemView);
        int screenWidth = FSScreen.getScreenWidth(itemView.getContext());
        // The multiplication comes before the division so that integer division truncates only
        // once: a width of 1080 gives 9720 / 16 = 607.
        int itemHeight = screenWidth*9/16;
        ViewGroup.LayoutParams lp = mStillLayout.getLayoutParams();
        lp.width = screenWidth;
        lp.height = itemHeight;
        mStillLayout.setLayoutParams(lp);

        // The player area gets the same size as the still area, so switching between them keeps
        // the card height unchanged.
        ViewGroup.LayoutParams plp = mPlayerLayout.getLayoutParams();
        plp.width = screenWidth;
        plp.height = itemHeight;
        mPlayerLayout.setLayoutParams(plp);

    }

    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.yl_item_media, null, false);
        MediaRecycleHViewHolder holder = new MediaRecycleHViewHolder(view);
        return holder;
    }
}
