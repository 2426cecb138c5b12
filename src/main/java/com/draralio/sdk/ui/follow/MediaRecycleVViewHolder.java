/*
 * Portrait variant of the media card. The cover takes 59% of the screen width and is 1.69 times as
 * tall as it is wide, while the still and player containers stay full width at that same height.
 * At bind time a blurred copy of the cover image is loaded into the backdrop behind it.
 */
package com.draralio.sdk.ui.follow;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.uibase.util.ImageLoader;

public class MediaRecycleVViewHolder extends MediaRecycleViewHolder {
    public MediaRecycleVViewHolder(@NonNull View itemView) {
        super(itemView);
        int screenWidth = FSScreen.getScreenWidth(itemView.getContext());
        float coverWidth = screenWidth * 0.59f;
        // Example: a width of 1080 gives coverWidth 637.2, and 637.2 * 1.69 = 1076.868, which the
        // cast truncates to 1076.
        int itemHeight = (int) (coverWidth * 1.69);
        ViewGroup.LayoutParams lp = mStillLayout.getLayoutParams();
        lp.width = screenWidth;
        lp.height = itemHeight;
        mStillLayout.setLayoutParams(lp);

        // The cast requires the cover view's parent in yl_item_media to be a RelativeLayout; any
        // other layout params type throws ClassCastException.
        RelativeLayout.LayoutParams mediaCover = (RelativeLayout.LayoutParams) mMediaCoverIv.getLayoutParams();
        mediaCover.height = itemHeight;
        mediaCover.width = (int) coverWidth;
        mMediaCoverIv.setLayoutParams(mediaCover);
        // CENTER_CROP fills the narrower cover box and crops whatever of the image overflows it.
        mMediaCoverIv.setScaleType(ImageView.ScaleType.CENTER_CROP);

        ViewGroup.LayoutParams plp = mPlayerLayout.getLayoutParams();
        plp.width = screenWidth;
        plp.height = itemHeight;
        mPlayerLayout.setLayoutParams(plp);
    }

    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.yl_item_media, null, false);
        MediaRecycleVViewHolder holder = new MediaRecycleVViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(int position, Object data) {
        super.onBindViewHolder(position, data);
        // This runs after super so that mMediaInfo is already set to the item being bound.
        ImageLoader.loadBlur(coverBack, mMediaInfo.getImage(), 10, 2);
    }
}
