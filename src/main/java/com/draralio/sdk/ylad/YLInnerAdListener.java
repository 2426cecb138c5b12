package com.draralio.sdk.ylad;

import com.draralio.sdk.ylad.entity.YLAdEntity;

/**
 * Callbacks of one ad slot. alli is the alliance code of the source (202 for the own ad server),
 * inner tells whether the event comes from the SDK's own rendering.
 */
public interface YLInnerAdListener {
    void onAdEmpty(int alli, boolean inner, YLAdEntity adEntity);

    void onClick(int alli, boolean inner, YLAdEntity adEntity);

    void onVideoComplete(int alli, boolean inner, YLAdEntity adEntity);

    void onVideoError(int alli, boolean inner, YLAdEntity adEntity);

    void onVideoPause(int alli, boolean inner, YLAdEntity adEntity);

    void onVideoResume(int alli, boolean inner, YLAdEntity adEntity);

    void onVideoStart(int alli, boolean inner, YLAdEntity adEntity);

    void onTimeOver(int alli, boolean inner, YLAdEntity adEntity);

    void onClose(int alli, boolean inner, YLAdEntity adEntity);

    void onShow(int alli, boolean inner, YLAdEntity adEntity);

    void onSuccess(int alli, boolean inner, YLAdEntity adEntity);

    /**
     * Codes below 1999 let the engine try the next third-party bottom.
     */
    void onError(int alli, YLAdEntity adEntity, int code, String error);

    void onRenderError(int alli, YLAdEntity adEntity, int code, String error);

    void onSkip(int alli, boolean inner, YLAdEntity adEntity);
}
