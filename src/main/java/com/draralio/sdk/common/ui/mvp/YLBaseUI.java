package com.draralio.sdk.common.ui.mvp;

/**
 * A screen (Activity or Fragment) that a YLPresenter drives.
 */
public interface YLBaseUI {
}
