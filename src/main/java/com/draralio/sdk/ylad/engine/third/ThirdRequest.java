package com.draralio.sdk.ylad.engine.third;

import android.content.Context;
import android.view.ViewGroup;

import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.YLAdEntity;

/**
 * One ad format of a third-party SDK.
 */
public interface ThirdRequest {
    /**
     * Same parameters as ThirdEngine.onRequest, so an engine can pass a request straight to a
     * format.
     */
    void request(YLInnerAdListener listener, AdBottom bottom, YLAdEntity entity, YLAdConstants.AdName name, Context context);

    void onRender(AdBottom bottom, ViewGroup container, YLInnerAdListener listener);

    void onPause(AdBottom bottom);

    void onResume(AdBottom bottom);

    void onDestroy(AdBottom bottom);
}
