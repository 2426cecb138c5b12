package com.draralio.sdk.ksadlib;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.engine.third.ThirdEngine;
import com.draralio.sdk.ylad.engine.third.ThirdRequest;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.YLAdEntity;

/**
 * Kuaishou engine: forwards each call to the request KSRequestManager chose on the last
 * onRequest.
 */
public class KSEngine extends ThirdEngine {
    /**
     * Static, so the Kuaishou SDK is set up once per process however many engines exist.
     */
    private static boolean isInit = false;
    private ThirdRequest request;

    @Override
    public void init(Context context, String appId) {
        // An empty app id leaves the SDK unset, so a later call with a real id can still set it
        // up.
        if (isInit || TextUtils.isEmpty(appId)) return;
        // The application context is used so the SDK holds on to no activity.
        KsAdSDK.init(context.getApplicationContext(), new SdkConfig.Builder()
                .appId(appId)
                .appName("")
                .build());
        isInit = true;
    }

    @Override
    public void onRequest(YLInnerAdListener listener, AdBottom bottom, YLAdEntity entity, YLAdConstants.AdName name, Context context) {
        // Replaces the earlier request. Later render, pause, resume and destroy calls reach only
        // this one.
        request = KSRequestManager.getInstance().getRequest(bottom, name);
        if (request == null) {
            if (listener != null) {
                // Error 1004 tells the listener that no request exists for this bottom and name.
                listener.onError(bottom.getAlli(), entity, 1004, "ks type is error!");
            }
            return;
        }
        request.request(listener, bottom, entity, name, context);
    }

    @Override
    public void onRender(AdBottom bottom, ViewGroup container, YLInnerAdListener listener) {
        if (request != null) {
            request.onRender(bottom, container, listener);
        }
    }

    @Override
    public void onPause(AdBottom bottom) {
        if (request != null) {
            request.onPause(bottom);
        }
    }

    @Override
    public void onResume(AdBottom bottom) {
        if (request != null) {
            request.onResume(bottom);
        }
    }

    @Override
    public void onDestroy(AdBottom bottom) {
        if (request != null) {
            request.onDestroy(bottom);
        }
        // Cleared after destroy, so calls made before the next onRequest do nothing.
        request = null;
    }
}
