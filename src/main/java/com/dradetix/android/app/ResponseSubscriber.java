package com.dradetix.android.app;

import com.dradetix.android.mvp.model.entity.BaseResponse;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Observer whose errors go to the app's RxErrorHandler. A BaseResponse with a failure status is
 * turned into a ServerCodeErrorException; anything else reaches onResult, which by default hands
 * it to onSuccess.
 */
public abstract class ResponseSubscriber<T> extends ErrorHandleSubscriber<T> {

    public ResponseSubscriber(RxErrorHandler rxErrorHandler) {
        super(rxErrorHandler);
    }

    @Override
    public void onNext(T t) {
        // Only BaseResponse values are checked; any other type goes straight to onResult.
        if (t instanceof BaseResponse && !((BaseResponse) t).isSuccess()) {
            // A failure status becomes an error, so onResult and onSuccess are not called for that
            // reply.
            onError(new ServerCodeErrorException(((BaseResponse) t).getStatus(), ((BaseResponse) t).getMsg()));
        } else {
            onResult(t);
        }
    }

    protected void onResult(T t) {
        onSuccess(t);
    }

    protected void onSuccess(T t) {
    }
}
