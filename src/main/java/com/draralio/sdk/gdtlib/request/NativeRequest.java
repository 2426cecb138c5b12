/*
 * Loads one native express ad from the com.qq.e SDK and shows its view in a host container.
 * request creates a NativeExpressAD sized to full width and automatic height, sets video options
 * and asks for a single ad. onADLoaded keeps the first returned view, starts rendering it and
 * reports success. onRender later attaches that view to the container the same way
 * ExpressBannerRequest does, and onDestroy destroys it.
 */
package com.draralio.sdk.gdtlib.request;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.entity.AdBottom;
import com.draralio.sdk.ylad.entity.YLAdEntity;

import java.util.List;

public class NativeRequest extends BaseGDTRequest {

    /**
     * Set only inside onADLoaded, so it stays null when loading fails or returns an empty list,
     * and onRender then does nothing.
     */
    private NativeExpressADView ad;

    public NativeRequest(String appID) {
        super(appID);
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

            // Detaches the view from any other parent, since addView throws IllegalStateException
            // for a view that already has one.
            if (ad.getParent() != null) {
                if (ad.getParent() != realRoot) {
                    ViewGroup parent = (ViewGroup) ad.getParent();
                    parent.removeViewInLayout(ad);
                }
            }
            realRoot.setVisibility(View.VISIBLE);
            if (realRoot.getChildCount() != 0) {
                // Skips the work when the view is already the first child; otherwise realRoot is
                // emptied so the ad ends up as its only child.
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
            Class.forName("com.qq.e.ads.nativ.NativeAD");
        } catch (ClassNotFoundException e) {
            innerAdListener.onError(adBottom.getAlli(), adEntity, 1002, "has no gdt sdk");
            return;
        }

        // Unlike the other request types, this passes the context without an Activity cast; the
        // NativeExpressAD lives only in this local, and the loaded view is kept in the ad field.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(context, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), appID, adBottom.getPsid(), new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // loadAD(1) asks for one ad, so only the first item is used; a null or empty list
                // is reported through onAdEmpty rather than onError.
                if (list != null && !list.isEmpty()) {
                    ad = list.get(0);
                    // Success is reported right after render starts, not when it finishes, so
                    // onRenderError below can still follow an onSuccess for the same ad.
                    ad.render();
                    innerAdListener.onSuccess(adBottom.getAlli(), false, adEntity);
                } else {
                    innerAdListener.onAdEmpty(adBottom.getAlli(), false, adEntity);
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                innerAdListener.onError(adBottom.getAlli(), adEntity, 1002,
                        "code:" + adError.getErrorCode() + "  msg:" + adError.getErrorMsg());
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                innerAdListener.onShow(adBottom.getAlli(), false, adEntity);
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                innerAdListener.onClick(adBottom.getAlli(), false, adEntity);
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                innerAdListener.onClose(adBottom.getAlli(), false, adEntity);
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

            }

            // 渲染成功
            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
            }

            // 渲染失败，回调上抛
            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                innerAdListener.onRenderError(adBottom.getAlli(), adEntity, 1002, "gdt render error!");
            }
        });
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)// WIFI 环境下可以自动播放视频
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build());
        nativeExpressAD.setVideoPlayPolicy(1);
        nativeExpressAD.loadAD(1); // 加载广告数量
    }
}
