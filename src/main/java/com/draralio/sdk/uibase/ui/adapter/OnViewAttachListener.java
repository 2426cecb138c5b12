package com.draralio.sdk.uibase.ui.adapter;

/**
 * A view holder that MultiAdapter tells when its view enters or leaves the window.
 */
public interface OnViewAttachListener {
    /**
     * MultiAdapter calls these only for holders that implement this interface.
     */
    void onViewAttachedToWindow();

    void onViewDetachedFromWindow();

    boolean isViewAttach();
}
