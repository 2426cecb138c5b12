package com.draralio.sdk.ui.ad.core.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.adlib.GDT.GDTRequest;
import com.draralio.sdk.ui.ad.core.AbsAd;
import com.draralio.sdk.ui.ad.core.AbsAdView;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.entity.AdSource;

import java.util.List;

/**
 * A list ad from GDT: a native express ad whose view is put into the holder's container.
 */
public class AdGDTView extends AbsAdView {

    /**
     * The GDT ad makes its own view and takes its own clicks, so the view needs only the shared
     * AbsAd state.
     */
    public AdGDTView(AbsAd ad) {
        super(ad);
    }

    @Override
    protected void request() {
        AdSource source = mAdEntity.getAdSource();
        // Without an activity or a source there is nothing to request, so the listener hears
        // onNoAD at once.
        if (mActivity == null || source == null) {
            if (mAdListener != null) mAdListener.onNoAD("gdt request illegal");
            return;
        }
        GDTRequest.requestNativeion(thirdListener(source.getAlli()), mAdEntity, source.getAppid(), source.getPsid(), mActivity);
    }

    @Override
    public boolean registerInteraction(boolean isThirdAd, AdEntity entity, ViewGroup container, View clickView) {
        // The GDT ad takes its clicks itself, so clickView is not passed on; the result is that of
        // showLoadView.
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
        // Only an entity that has loaded a GDT ad is passed to GDTRequest.destroy.
        if (mAdEntity != null && mAdEntity.getLoad() != null) {
            GDTRequest.destroy(mAdEntity);
        }
    }

    /**
     * Shows the ad's view in the little-video container; the ad takes its clicks itself.
     */
    public static void showNativeGDT(Context context, AdEntity entity, ViewGroup container, List<View> clickViews) {
        showLoadView(entity, container);
    }

    public static void pauseNativeGDT(AdEntity entity) {
        // Hides the loaded view but leaves it in place, so resumeNativeGDT can show it again.
        if (entity.getLoad() instanceof View) {
            ((View) entity.getLoad()).setVisibility(View.GONE);
        }
    }

    public static void resumeNativeGDT(Context context, AdEntity entity, ViewGroup container, List<View> clickViews) {
        if (entity.getLoad() instanceof View) {
            ((View) entity.getLoad()).setVisibility(View.VISIBLE);
        }
        // Puts the view back into the container after it is made visible again.
        showNativeGDT(context, entity, container, clickViews);
    }
}
