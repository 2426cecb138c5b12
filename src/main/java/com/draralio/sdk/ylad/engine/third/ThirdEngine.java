package com.draralio.sdk.ylad.engine.third;

import android.content.Context;
import android.view.ViewGroup;

import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.YLAdEntity;

/**
 * A third-party ad SDK: initialised with the bottom's app id, then asked for the bottom's format.
 */
public abstract class ThirdEngine {

    public abstract void init(Context context, String appId);

    public abstract void onRequest(YLInnerAdListener listener, AdBottom bottom, YLAdEntity entity, YLAdConstants.AdName name, Context context);

    public abstract void onRender(AdBottom bottom, ViewGroup container, YLInnerAdListener listener);

    public abstract void onPause(AdBottom bottom);

    public abstract void onResume(AdBottom bottom);

    public abstract void onDestroy(AdBottom bottom);

    /**
     * init runs on every request with the bottom's appid, before onRequest, so implementations
     * must tolerate repeated init.
     */
    public void request(YLInnerAdListener listener, AdBottom bottom, YLAdEntity entity, YLAdConstants.AdName name, Context context) {
        init(context, bottom.getAppid());
        onRequest(listener, bottom, entity, name, context);
    }
}
