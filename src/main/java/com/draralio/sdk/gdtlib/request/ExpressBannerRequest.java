/*
 * Loads a banner view from the com.qq.e SDK and places it in a host container. request probes for
 * the SDK, creates the UnifiedBannerView in the given Activity and maps its callbacks onto the
 * inner listener. onRender later attaches that same view to the container, and onDestroy destroys
 * it.
 */
package com.draralio.sdk.gdtlib.request;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.YLAdEntity;

public class ExpressBannerRequest extends BaseGDTRequest {

    /**
     * Null until request runs and again after onDestroy; onRender does nothing while it is null.
     */
    private UnifiedBannerView ad;

    public ExpressBannerRequest(String appId) {
        super(appId);
    }

    @Override
    public void onDestroy(AdBottom bottomData) {
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }

    @Override
    public void onPause(AdBottom bottomData) {

    }

    @Override
    public void onResume(AdBottom bottomData) {

    }

    @Override
    public void onRender(AdBottom bottomData, ViewGroup realRoot, YLInnerAdListener listener) {
        if (realRoot == null) return;
        if (ad != null) {
            // A View may have only one parent, so the banner is first detached from any other
            // container; otherwise addView would throw IllegalStateException.
            if (ad.getParent() != null) {
                if (ad.getParent() != realRoot) {
                    ViewGroup parent = (ViewGroup) ad.getParent();
                    parent.removeViewInLayout(ad);
                }
            }
            realRoot.setVisibility(View.VISIBLE);
            if (realRoot.getChildCount() != 0) {
                // Returns early when the banner already sits first in realRoot, so repeated
                // renders neither remove nor re-add it; if it sits elsewhere in realRoot, every
                // child is removed, including the banner, and the banner is added back alone.
                if (realRoot.getChildAt(0) == ad) return;
                realRoot.removeAllViewsInLayout();
            }
            realRoot.addView(ad);
        }
    }

    @Override
    public void request(YLInnerAdListener innerAdListener, AdBottom adBottom, YLAdEntity adEntity, YLAdConstants.AdName type, Context context) {
        if (innerAdListener == null) {
            FSLogcat.e("YL_AD_GDT:", "listener can not be null");
            return;
        }

        try {
            // Probing a class by name lets a missing SDK surface as an onError callback instead of
            // a class loading failure when the SDK types are first used.
            Class.forName("com.qq.e.ads.nativ.NativeAD");
        } catch (ClassNotFoundException e) {
            innerAdListener.onError(adBottom.getAlli(), adEntity, 1002, "has no gdt sdk");
            return;
        }

        // Casts context to Activity; GDTEngine checks this before calling, so direct callers must
        // also pass an Activity.
        ad = new UnifiedBannerView((Activity) context, appID, adBottom.getPsid(), new UnifiedBannerADListener() {
            @Override
            public void onADClicked() {
                innerAdListener.onClick(adBottom.getAlli(), false, adEntity);
            }

            @Override
            public void onADCloseOverlay() {
            }

            @Override
            public void onADClosed() {
                innerAdListener.onClose(adBottom.getAlli(), false, adEntity);
            }

            @Override
            public void onADExposure() {
                innerAdListener.onShow(adBottom.getAlli(), false, adEntity);
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADOpenOverlay() {

            }

            @Override
            public void onADReceive() {
                innerAdListener.onSuccess(adBottom.getAlli(), false, adEntity);
            }

            @Override
            public void onNoAD(AdError adError) {
                innerAdListener.onError(adBottom.getAlli(), adEntity, 1002,
                        "code:" + adError.getErrorCode() + "  msg:" + adError.getErrorMsg());
            }
        });
        ad.setRefresh(30);
        ad.loadAD();

    }
}
