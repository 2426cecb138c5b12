/*
 * Adapts the ByteDance ad SDK to the ThirdEngine interface. init() starts the SDK once per engine
 * instance. onRequest() checks the bottom's psid, asks ByteRequestManager for a ThirdRequest
 * matching the bottom and ad name, and starts it. That request is kept in a field so onRender,
 * onPause, onResume and onDestroy can forward to it. onDestroy drops it, after which those calls
 * do nothing until the next onRequest.
 */
package com.draralio.sdk.bytelib;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.engine.third.ThirdEngine;
import com.draralio.sdk.ylad.engine.third.ThirdRequest;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.YLAdEntity;

public class ByteEngine extends ThirdEngine {
    private boolean isInit = false;
    private ThirdRequest request;

    @Override
    public void init(Context context, String appid) {
        // An empty app id returns without setting isInit, so a later call with a real id can still
        // start the SDK. Once started, further calls are ignored even if they pass a different id.
        if (isInit || TextUtils.isEmpty(appid)) return;
        TTAdSdk.init(context.getApplicationContext(),
                new TTAdConfig.Builder()
                .appId(appid)
                .useTextureView(true) //使用TextureView控件播放视频
                .appName("sdk")
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                .supportMultiProcess(false)//是否支持多进程
                .build());
        this.isInit = true;
    }

    @Override
    public void onRequest(YLInnerAdListener listener, AdBottom bottom, YLAdEntity entity,
                          YLAdConstants.AdName name, Context context) {
        if (bottom == null || TextUtils.isEmpty(bottom.getPsid())) {
            if (listener != null) {
                // This error takes getAlli() from the entity, while the one below takes it from
                // bottom.
                listener.onError(entity.getAlli(), entity, 1003, "byte params illegal!");
            }
            return;
        }
        // Only the latest request is held. A second onRequest replaces it, and later lifecycle
        // calls go to the new one.
        this.request = ByteRequestManager.getInstance().getRequest(bottom, name);
        if (this.request == null) {
            if (listener != null) {
                listener.onError(bottom.getAlli(), entity, 1003, "byte type is error!");
            }
            return;
        }
        this.request.request(listener, bottom, entity, name, context);
    }

    @Override
    public void onRender(AdBottom bottom, ViewGroup container, YLInnerAdListener listener) {
        if (this.request != null) {
            this.request.onRender(bottom, container, listener);
        }
    }

    @Override
    public void onPause(AdBottom bottom) {
        if (this.request != null) {
            this.request.onPause(bottom);
        }
    }

    @Override
    public void onResume(AdBottom bottom) {
        if (this.request != null) {
            this.request.onResume(bottom);
        }
    }

    @Override
    public void onDestroy(AdBottom bottom) {
        if (this.request != null) {
            this.request.onDestroy(bottom);
        }
        this.request = null;
    }
}
