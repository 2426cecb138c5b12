package com.dradetix.android.app.net;

import com.dradetix.android.app.observer.LoadingObserver;
import com.dradetix.baseproject.contract.DisposableOwner;
import com.dradetix.baseproject.contract.LoadingView;

/**
 * Observer for a screen: shows the loading dialog while the call runs and checks the reply like
 * LoadingObserver.
 */
public abstract class ResponseSubscriber<T> extends LoadingObserver<T> {

    /**
     * Both arguments go to LoadingObserver unchanged; this class adds no behaviour of its own.
     */
    public ResponseSubscriber(DisposableOwner disposableOwner, LoadingView loadingView) {
        super(disposableOwner, loadingView);
    }
}
