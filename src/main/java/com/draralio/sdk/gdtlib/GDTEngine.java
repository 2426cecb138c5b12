/*
 * Connects the engine lifecycle to the com.qq.e ad SDK by keeping one ThirdRequest at a time.
 * onRequest checks that the context is an Activity and that the bottom, its psid and appID are
 * set. It then gets a request object from GDTRequestManager, stores it and starts loading.
 * onRender, onPause, onResume and onDestroy forward to that stored request, so init must run
 * first: an empty appID makes onRequest fail.
 */
package com.draralio.sdk.gdtlib;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.engine.third.ThirdEngine;
import com.draralio.sdk.ylad.engine.third.ThirdRequest;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.YLAdEntity;

public class GDTEngine extends ThirdEngine {

    private ThirdRequest request;
    /**
     * Only gates onRequest here; the request objects are built from bottom.getAppid(), not from
     * this value.
     */
    private String appID = "";

    @Override
    public void init(Context context, String appID) {
        this.appID = appID;
    }

    @Override
    public void onDestroy(AdBottom bottomData) {
        if (request != null) {
            request.onDestroy(bottomData);
        }
        // Cleared even when nothing was forwarded, so a later onRender does nothing until
        // onRequest runs again.
        request = null;
    }

    @Override
    public void onPause(AdBottom bottomData) {
        if (request != null) {
            request.onPause(bottomData);
        }
    }

    @Override
    public void onRender(AdBottom bottomData, ViewGroup realRoot, YLInnerAdListener listener) {
        if (request != null) {
            request.onRender(bottomData, realRoot, listener);
        }
    }

    @Override
    public void onRequest(YLInnerAdListener yi, AdBottom bottom, YLAdEntity entity, YLAdConstants.AdName name, Context context) {

        if (!(context instanceof Activity)) {
            yi.onError(entity.getAlli(), entity, 1002, "context must be activity !");
            return;
        }

        if (bottom != null && !TextUtils.isEmpty(bottom.getPsid())
                && !TextUtils.isEmpty(appID)) {
            // A null result means neither the alli code nor the AdName matched a request type.
            request = GDTRequestManager.getInstance().getRequest(bottom, name);
            if (request == null) {
                if (yi != null) {
                    yi.onError(bottom.getAlli(), entity, 1002, "gdt type is error!");
                }
                return;
            }
            request.request(yi, bottom, entity, name, context);
        } else {
            if (yi != null) {
                yi.onError(entity.getAlli(), entity, 1002, "gdt params illegal!");
            }
        }
    }

    @Override
    public void onResume(AdBottom bottomData) {
        if (request != null) {
            request.onResume(bottomData);
        }
    }
}
