package com.draralio.sdk.common.ui.mvp;

import com.draralio.sdk.common.net.Request;
import com.draralio.sdk.common.net.YLICallBack;
import com.draralio.sdk.entity.BaseEntity;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * Model of a YLPresenter. requestData() GETs url and decodes the reply into the callback's type
 * argument after checking the BaseEntity envelope.
 */
public abstract class YLModel<P extends YLPresenter> {
    protected P presenter;

    protected <T> void requestData(String url, Map<String, String> params, final YLICallBack<T> back) {
        // The callback's class must directly implement YLICallBack as its first interface, with a
        // concrete type, e.g. new YLICallBack<MediaDetail>(){}. A lambda or a generic type
        // argument breaks this cast.
        final Type type = ((ParameterizedType) back.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
        ModelRequest.INSTANCE.get(url, params, new Request.Callback() {
            @Override
            public void error(int code, String errormsg) {
                back.onError(code, 0, errormsg);
            }

            @Override
            public void success(String result) {
                T t;
                try {
                    Gson gson = new Gson();
                    // The reply is parsed twice: first as the envelope to check the code, then as
                    // the full type.
                    BaseEntity entity = gson.fromJson(result, BaseEntity.class);
                    if (!entity.isOk()) {
                        // The request itself went through, so 200 is passed first. The server's
                        // code comes second, or 0 when it is not numeric.
                        back.onError(200, parseCode(entity.getCode()), entity.getMsg());
                        return;
                    }
                    t = gson.fromJson(result, type);
                } catch (Exception e) {
                    // Bad JSON ends here, and so does an empty reply, where fromJson gives a null
                    // entity.
                    back.onError(200, 0, e.getMessage());
                    return;
                }
                // Called outside the try, so an exception thrown by onSuccess is not turned into
                // onError.
                back.onSuccess(t);
            }
        });
    }

    private static int parseCode(String code) {
        try {
            return Integer.parseInt(code);
        } catch (Exception e) {
            return 0;
        }
    }

    private static class ModelRequest extends Request {
        static final ModelRequest INSTANCE = new ModelRequest();

        void get(String url, Map<String, String> params, Callback callback) {
            request(url, params, callback);
        }
    }
}
