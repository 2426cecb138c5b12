package com.draralio.sdk.ylad.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.ylad.entity.YLAdEntity;

/**
 * Shows an ad in a container with a view it creates once.
 */
public interface IAdViewHolder {
    /**
     * Called once per holder. bindData then fills that same view for each ad.
     */
    View createView(Context context);

    void bindData(ViewGroup container, YLAdEntity entity);
}
