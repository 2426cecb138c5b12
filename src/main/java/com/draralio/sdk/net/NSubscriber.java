/*
 * Turns a raw response body into a typed callback. success first reads the body as a BaseEntity
 * envelope, and only when isOk holds parses it again as T and hands it to onNext. Every failure
 * goes through error, which passes only the message to onError as a Throwable.
 */
package com.draralio.sdk.net;

import com.google.gson.Gson;
import com.draralio.sdk.common.net.Request;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.entity.BaseEntity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class NSubscriber<T> implements Request.Callback{

    public void onNext(T t){

    }

    public abstract void onError(Throwable e);

    @SuppressWarnings("unchecked")
    @Override
    public final void success(String str) {
        try{
            Gson gson = new Gson();
            // T is read from the subclass's generic superclass, so callers must subclass with a
            // concrete type such as an anonymous NSubscriber<MediaList>; otherwise this cast
            // throws and is reported as code 100.
            Type type = ((ParameterizedType)getClass().getGenericSuperclass())
                    .getActualTypeArguments()[0];
            BaseEntity baseEntity = gson.fromJson(str,BaseEntity.class);
            if(baseEntity.isOk()){
                T t = gson.fromJson(str,type);
                onNext(t);
            }else{
                FSLogcat.e("YL_NET_REQUEST",
                        "request draralio sdk cause error: code:"+baseEntity.getCode()+", errormsg:"+baseEntity.getMsg());
                // Code "204" maps to 204 and any other code to 101, with message "code,msg"; e.g.
                // code "500" and msg "bad" give 101 and "500,bad".
                error("204".equals(baseEntity.getCode())?204:101,baseEntity.getCode()+","+baseEntity.getMsg());
            }
        }catch (Exception e){
            FSLogcat.e("YL_NET_REQUEST", "request draralio sdk cause error: errormsg:"+e.getMessage());
            error(100,e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void error(int error, String errorMes) {
        onError(new Throwable(errorMes));
    }
}
