package com.draralio.sdk.ylad.engine;

import android.view.ViewGroup;

import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.entity.YLAdEntity;

/**
 * One ad slot: request into a root view, render, lifecycle.
 */
public interface IYLAdEngine {
    /**
     * root is the container the slot's ad is shown in.
     */
    void request(ViewGroup root);

    void request(ViewGroup root, String id);

    void renderAd(YLAdEntity adEntity);

    void renderAd(YLAdEntity adEntity, ViewGroup root);

    boolean hasAd();

    String getAdName();

    String getAdID();

    void setAdSize(int w, int h);

    void setAdListener(YLInnerAdListener listener);

    void reset();

    void onPause();

    void onResume();

    void onDestroy();
}
