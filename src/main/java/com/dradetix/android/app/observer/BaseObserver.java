/*
 * A base RxJava observer that hands each subscription to an optional DisposableOwner and turns
 * errors into a toast text plus an analytics error report. Subclasses supply onNext; an HTTP 401
 * takes a separate path that skips both the toast and the report.
 */
package com.dradetix.android.app.observer;

import android.net.ParseException;
import android.text.TextUtils;

import com.dradetix.android.app.ServerCodeErrorException;
import com.dradetix.android.app.util.AppHelper;
import com.dradetix.baseproject.base.BaseApplication;
import com.dradetix.baseproject.contract.DisposableOwner;
import com.google.gson.JsonParseException;
import com.jess.arms.utils.ArmsUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.statistics.common.DataHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Locale;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseObserver<T> implements Observer<T> {

    /**
     * May be null, in which case subscriptions are not tracked.
     */
    private DisposableOwner disposableContainer;

    public BaseObserver(DisposableOwner disposableContainer) {
        this.disposableContainer = disposableContainer;
    }

    @Override
    public void onComplete() {
    }

    /**
     * Gives fixed texts for 500, 404, 403 and 307; any other code, such as 502, falls back to
     * HttpException.message().
     */
    private String getErrorMessage(HttpException httpException) {
        if (httpException.code() == 500) {
            return "服务器发生错误";
        } else if (httpException.code() == 404) {
            return "请求地址不存在";
        } else if (httpException.code() == 403) {
            return "";
        } else if(httpException.code() == 307){
            return "请求被重定向到其他页面";
        }else {
            return httpException.message();
        }
    }

    @Override
    public void onError(Throwable e) {
        String errorDesc;
        if(e==null){
            errorDesc = "";
        }else {
            // Starts from the exception's own message, which the type checks below may replace.
            errorDesc = e.getMessage();
        }
        if (e instanceof UnknownHostException){
            errorDesc = "";
        }else if (e instanceof SocketTimeoutException){
            errorDesc = "";
        }else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            errorDesc = getErrorMessage(httpException);
            // For 401, control returns before the toast and the analytics report.
            if(httpException.code() == 401){//token过期，
                onUnauthorized();
                return;
            }
        } else if (e instanceof JsonParseException
                || e instanceof ParseException
                || e instanceof JSONException
                ) {
            errorDesc = "";
        }else if (e instanceof ServerCodeErrorException) {
            // Appending "" turns a null message into "null"; the status is then appended, so a
            // message "fail" with status 2 gives "fail2".
            errorDesc = e.getMessage()+"";
            errorDesc += ((ServerCodeErrorException)e).getStatus();
        }
        // A toast is shown only when the resulting text is non-empty.
        if(!TextUtils.isEmpty(errorDesc)){
            ArmsUtils.makeText(BaseApplication.getInstance(),errorDesc);
        }
        // Any failure while building or sending the report is swallowed, so onError cannot throw
        // from here.
        try {
            String maskedMobile = AppHelper.getMaskedMobile(false);
            String userInfo = String.format(Locale.getDefault(),"当前用户:%s,异常信息:%s",maskedMobile,DataHelper.convertExceptionToString(e));
            MobclickAgent.reportError(BaseApplication.getInstance(),userInfo);
        }catch (Exception e1){
            //ignore
        }
    }

    private void onUnauthorized() {
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (disposableContainer != null) {
            // Registering the disposable lets the owner cancel this subscription.
            disposableContainer.addDisposable(d);
        }
    }
}
