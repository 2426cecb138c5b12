package com.draralio.sdk.ui.ad.core.sdk;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.draralio.sdk.ui.ad.core.AbsAd;
import com.draralio.sdk.ui.ad.core.AbsAdView;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.entity.AdSource;
import com.draralio.sdk.ui.ad.ylad.YLAdListener;

import java.util.List;

/**
 * A list ad from TouTiao: a native express ad, rendered at the requested size (dp; height 0
 * lets the ad choose) and put into the holder's container.
 */
public class AdToutiaoView extends AbsAdView {
    /**
     * Read only when the slot is built in request(), so size setters must run first.
     */
    protected int expressWidth = 640, expressHeight = 0;
    private TTNativeExpressAd ad;

    public AdToutiaoView(AbsAd ad) {
        super(ad);
    }

    /**
     * Portrait ads are the vertical little-video size 360 x 600, others full width.
     */
    public void setPortrait(boolean portrait) {
        // Example: portrait gives 360 x 600, otherwise 640 wide with height 0.
        expressWidth = portrait ? 360 : 640;
        expressHeight = portrait ? 600 : 0;
    }

    @Override
    protected void request() {
        final AdSource source = mAdEntity.getAdSource();
        if (mActivity == null || source == null) {
            if (mAdListener != null) mAdListener.onNoAD("toutiao request illegal");
            return;
        }
        // Only the first call with a non-empty app id initialises the SDK.
        TouTiaoUtil.init(source.getAppid(), mActivity);
        final YLAdListener listener = thirdListener(source.getAlli());
        // Asks for a single ad; only the first item of the answer is used.
        AdSlot slot = new AdSlot.Builder().setCodeId(source.getPsid())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setImageAcceptedSize(640, 320)
                .build();
        TTAdSdk.getAdManager().createAdNative(mActivity).loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                listener.onError(source.getAlli(), mAdEntity, "code:" + code + "  msg:" + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty answer counts as empty, not as an error.
                if (list == null || list.isEmpty()) {
                    listener.onAdEmpty(source.getAlli(), false, mAdEntity);
                    return;
                }
                // Kept in a field so destroy() can release it.
                ad = list.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        listener.onClick(source.getAlli(), false, mAdEntity);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        listener.onShow(source.getAlli(), false, mAdEntity);
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        listener.onError(source.getAlli(), mAdEntity, "code:" + code + "  msg:" + message);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The size is stored before onSuccess, so listeners can read it from the
                        // entity.
                        mAdEntity.setWith(width);
                        mAdEntity.setHeight(height);
                        listener.onSuccess(source.getAlli(), false, view, mAdEntity);
                    }
                });
                // Nothing reaches onSuccess until render() reports onRenderSuccess.
                ad.render();
            }
        });
    }

    @Override
    public boolean registerInteraction(boolean isThirdAd, AdEntity entity, ViewGroup container, View clickView) {
        return showLoadView(entity, container);
    }

    @Override
    public void show(ViewGroup root, AdListener listener) {
        showLoadView(mAdEntity, root);
    }

    @Override
    protected void pause() {
    }

    @Override
    public void destroy() {
        // Clearing the field makes a second destroy() a no-op.
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }
}
