/*
 * Shows a loading dialog when a subscription starts and dismisses it when the stream completes or
 * fails, each time after running the parent's handling.
 */
package com.dradetix.android.app.observer;

import com.dradetix.baseproject.contract.DisposableOwner;
import com.dradetix.baseproject.contract.LoadingView;

import io.reactivex.disposables.Disposable;

public abstract class LoadingObserver<T> extends ResponseObserver<T> {
    private LoadingView loadingView;

    public LoadingObserver(DisposableOwner disposableContainer, LoadingView loadingView) {
        super(disposableContainer);
        this.loadingView = loadingView;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        if (loadingView != null) {
            loadingView.dismissLoading();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Because the dismiss comes after super.onError, it also runs after the early return for a
        // 401.
        super.onError(e);
        if (loadingView != null) {
            loadingView.dismissLoading();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The parent runs first, so the disposable is registered before the dialog appears.
        super.onSubscribe(d);
        if (loadingView != null) {
            loadingView.showLoadingDialog("", false);
        }
    }
}
