package com.draralio.sdk.ui.ad.core.feed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.ui.R;

/**
 * Style 5 feed ad: the picture with its text below, drawn like the big image ad.
 */
public class FeedBottomImageHolder extends FeedBigImageHolder {

    public FeedBottomImageHolder(View itemView) {
        super(itemView);
    }

    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // Inflated with no parent, so the layout root's own layout params are dropped.
        return new FeedBottomImageHolder(View.inflate(parent.getContext(), R.layout.yl_item_big_img_ad, null));
    }
}
