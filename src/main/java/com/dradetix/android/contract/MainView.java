/*
 * View contract to toggle refresh and load-more, show a message, and hide a loading dialog.
 */
package com.dradetix.android.contract;

import com.jess.arms.mvp.IView;

public interface MainView extends IView {

    void setRefreshEnabled(boolean enabled);

    void setLoadMoreEnabled(boolean enabled);

    void showMessage(String message);

    void hideLoadingDialog();
}
