package com.dradetix.baseproject.contract;

/**
 * A screen that can show a blocking loading dialog.
 */
public interface LoadingView {
    /**
     * cancelable lets the back key close the dialog.
     */
    void showLoadingDialog(String message, boolean cancelable);

    /**
     * May be called when no dialog is showing; the base screens call it on every teardown.
     */
    void dismissLoading();
}
