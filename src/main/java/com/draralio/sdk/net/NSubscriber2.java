/*
 * Works like NSubscriber but skips the envelope check. The body is parsed straight into T, or
 * passed through unchanged when T is String, and any exception, including one thrown by onNext,
 * goes to onError.
 */
package com.draralio.sdk.net;

import com.google.gson.Gson;
import com.draralio.sdk.common.net.Request;
import com.draralio.sdk.common.util.FSLogcat;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class NSubscriber2<T> implements Request.Callback{

    public void onNext(T t){

    }

    public abstract void onError(Throwable e);

    @SuppressWarnings("unchecked")
    @Override
    public final void success(String str) {
        try{
            Type type = ((ParameterizedType)getClass().getGenericSuperclass())
                    .getActualTypeArguments()[0];
            Gson gson = new Gson();
            // T must be a plain class; a parameterized T such as List<X> is not a Class, so this
            // cast throws and the failure reaches onError.
            T t = ((Class)type).getName().equals("java.lang.String")?(T)str:gson.fromJson(str,type);
            onNext(t);
        }catch (Exception e){
            if(FSLogcat.DEBUG){
                e.printStackTrace();
            }
            onError(e);
        }
    }

    @Override
    public void error(int error, String errorMes) {
        onError(new Throwable(errorMes));
    }
}
