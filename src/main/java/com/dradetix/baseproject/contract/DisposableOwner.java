package com.dradetix.baseproject.contract;

import io.reactivex.disposables.Disposable;

/**
 * Holds the subscriptions of a screen so they end with it.
 */
public interface DisposableOwner {
    /**
     * The owner ends what is added here when its screen or view ends.
     */
    void addDisposable(Disposable disposable);
}
