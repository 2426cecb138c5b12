/*
 * Unwraps BaseResponse results by sending an unsuccessful one to onError as a
 * ServerCodeErrorException and passing every other item to onSuccess.
 */
package com.dradetix.android.app.observer;

import com.dradetix.android.app.ServerCodeErrorException;
import com.dradetix.android.mvp.model.entity.BaseResponse;
import com.dradetix.baseproject.contract.DisposableOwner;

public abstract class ResponseObserver<T> extends BaseObserver<T> {

    public ResponseObserver(DisposableOwner disposableContainer) {
        super(disposableContainer);
    }

    @Override
    public void onNext(T bean) {
        // Items that are not a BaseResponse always go to onSuccess.
        if (bean instanceof BaseResponse
                && !((BaseResponse) bean).isSuccess()) {
            BaseResponse tempResult = (BaseResponse) bean;
            // This calls this observer's own onError, including subclass overrides; the upstream
            // stream is not cancelled by it.
            onError(new ServerCodeErrorException(tempResult.getStatus(),tempResult.getMsg()));
        } else {
            onSuccess(bean);
        }
    }

    protected abstract void onSuccess(T bean);
}
