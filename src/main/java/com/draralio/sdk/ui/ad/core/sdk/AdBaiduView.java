package com.draralio.sdk.ui.ad.core.sdk;

import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.baidu.BaiduAdNativeRequest;
import com.draralio.sdk.ui.ad.core.AbsAd;
import com.draralio.sdk.ui.ad.core.AbsAdView;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.request.AdRequestListener;

/**
 * A list ad from Baidu: the native response fills the entity's material and is drawn by the
 * SDK's own holder; expose and click go back to the response.
 */
public class AdBaiduView extends AbsAdView {

    public AdBaiduView(AbsAd ad) {
        super(ad);
    }

    @Override
    protected void request() {
        new BaiduAdNativeRequest().request(mActivity, mAdEntity, new AdRequestListener() {
            @Override
            public void onSuccess(AdEntity entity) {
                // The entity comes back filled by the native response and is drawn by the SDK's
                // holder.
                if (mAdListener != null) mAdListener.onSuccess(entity);
            }

            @Override
            public void onFail(String code, String message) {
                if (mAdListener != null) mAdListener.onNoAD(message);
            }
        });
    }

    /**
     * Show reports go out on expose, so only the click is taken over here.
     */
    @Override
    public boolean registerInteraction(boolean isThirdAd, final AdEntity entity, ViewGroup container, View clickView) {
        // The click goes to the entity, which hands it to the native response; container is not
        // used.
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                entity.onClick(v);
            }
        });
        // True tells the holder not to report the click or jump itself.
        return true;
    }

    /**
     * Nothing to show here: the holder draws the material.
     */
    @Override
    public void show(ViewGroup root, AdListener listener) {
    }

    @Override
    protected void pause() {
    }

    @Override
    public void destroy() {
        // Drops the activity so it is not kept after destroy.
        mActivity = null;
    }
}
