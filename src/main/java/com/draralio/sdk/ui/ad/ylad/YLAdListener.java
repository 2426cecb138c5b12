package com.draralio.sdk.ui.ad.ylad;

import android.view.View;

import com.draralio.sdk.ui.ad.entity.AdEntity;

/**
 * Callbacks of a third-party request of a list ad; alli is the network's code and view the ad
 * view when the network hands one over (else null).
 */
public interface YLAdListener {
    /**
     * The TouTiao view passes inner as false on every call.
     */
    void onSuccess(int alli, boolean inner, View view, AdEntity entity);

    void onAdEmpty(int alli, boolean inner, AdEntity entity);

    /**
     * Carries no inner flag, unlike the other callbacks.
     */
    void onError(int alli, AdEntity entity, String error);

    void onShow(int alli, boolean inner, AdEntity entity);

    void onClick(int alli, boolean inner, AdEntity entity);

    void onClose(int alli, boolean inner, AdEntity entity);

    void onSkip(int alli, boolean inner, AdEntity entity);

    void onTimeOver(int alli, boolean inner, AdEntity entity);
}
