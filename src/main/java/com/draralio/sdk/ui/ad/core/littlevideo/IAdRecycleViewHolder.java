package com.draralio.sdk.ui.ad.core.littlevideo;

/**
 * A list holder that knows whether it is attached to the window.
 */
public interface IAdRecycleViewHolder {
    boolean isViewAttach();

    void setViewAttach(boolean isViewAttach);
}
