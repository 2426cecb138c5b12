/*
 * Loads one Kuaishou splash ad as a support Fragment and places that fragment into the container
 * given to onRender. request checks the listener and the SDK, builds a one-ad KsScene from the
 * psid, and on load asks the ad for a fragment whose interaction listener maps splash events onto
 * the listener. The fragment field links the two steps: it is set in the load callback, used by
 * onRender, and cleared by onDestroy. onRender only acts when the container belongs to a
 * FragmentActivity.
 */
package com.draralio.sdk.ksadlib.request;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.engine.third.ThirdRequest;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.YLAdEntity;

public class KsSplashRequest implements ThirdRequest {
    /**
     * Null until a splash ad loads and again after onDestroy; onRender does nothing while it is
     * null.
     */
    private Fragment fragment;

    @Override
    public void onDestroy(AdBottom adBottom) {
        fragment = null;
    }

    @Override
    public void onPause(AdBottom adBottom) {

    }

    @Override
    public void onRender(AdBottom adBottom, ViewGroup viewGroup, YLInnerAdListener listener) {
        if (null == viewGroup) return; //注册的广告位不合法
        if (null != fragment) {
            // The fragment is added through the support fragment manager, so a container whose
            // context is not a FragmentActivity is skipped without any callback.
            if (viewGroup.getContext() instanceof FragmentActivity) {
                // The slot's ad frame is made without an id, and the fragment is placed by id.
                if (viewGroup.getId() == View.NO_ID) {
                    // generateViewId returns an id not used by other generated ids, so the
                    // transaction has a container to target.
                    viewGroup.setId(View.generateViewId());
                }
                ((FragmentActivity) viewGroup.getContext()).getSupportFragmentManager()
                        .beginTransaction()
                        .replace(viewGroup.getId(), fragment)
                        .commitAllowingStateLoss();

            }
        }
    }

    @Override
    public void onResume(AdBottom adBottom) {

    }

    @Override
    public void request(final YLInnerAdListener listener, final AdBottom bottom, final YLAdEntity adEntity, YLAdConstants.AdName adName, Context context) {
        if (listener == null) {
            FSLogcat.e("YL_AD_KS:", "listener can not be null");
            return;
        }
        try {
            // Confirms the SDK is on the classpath so its absence becomes an onError instead of
            // failing at KsAdSDK.getLoadManager.
            Class.forName("com.kwad.sdk.api.KsAdSDK");
        } catch (ClassNotFoundException e) {
            listener.onError(adEntity.getAlli(), adEntity, 1004, "has no ks sdk");
            return;
        }
        KsLoadManager mAdManager = KsAdSDK.getLoadManager();
        try {
            // A null or non-numeric psid throws NumberFormatException and is reported as the sid
            // error by the catch; "12345" becomes 12345L.
            long pSid = Long.parseLong(bottom.getPsid());
            KsScene kwaiScene = new KsScene.Builder(pSid)
                    .adNum(1).build();
            mAdManager.loadSplashScreenAd(kwaiScene, new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onError(int code, String msg) {
                    listener.onError(adEntity.getAlli(), adEntity, 1004, "code:" + code + "  msg:" + msg);
                }

                @Override
                public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                    // A null splash ad is reported as an error, so onSuccess is only sent when a
                    // fragment can be made.
                    if (null == ksSplashScreenAd) {
                        listener.onError(adEntity.getAlli(), adEntity, 1004, "splash ad is null");
                        return;
                    }

                    fragment = ksSplashScreenAd.getFragment(new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            listener.onClick(adEntity.getAlli(), false, adEntity);
                        }

                        @Override
                        public void onAdShowEnd() {
                            // The end of the splash display is reported as onTimeOver.
                            listener.onTimeOver(adEntity.getAlli(), false, adEntity);

                        }

                        @Override
                        public void onAdShowError(int code, String msg) {
                            // Display failures go to onRenderError rather than onError, keeping
                            // the SDK code and message in the text.
                            listener.onRenderError(adEntity.getAlli(), adEntity, 1004, "code:" + code + "  msg:" + msg);
                        }

                        @Override
                        public void onAdShowStart() {
                            listener.onShow(adEntity.getAlli(), false, adEntity);
                        }

                        @Override
                        public void onSkippedAd() {
                            // A user skip is reported as onSkip, separate from the normal end.
                            listener.onSkip(adEntity.getAlli(), false, adEntity);

                        }


                    });
                    // Sent after the fragment is stored, so an onRender made after this callback
                    // has a fragment to place.
                    listener.onSuccess(adEntity.getAlli(), false, adEntity);
                }
            });
        } catch (Exception e) {
            listener.onError(adEntity.getAlli(), adEntity, 1004, "sid 配置错误");
        }
    }

}
