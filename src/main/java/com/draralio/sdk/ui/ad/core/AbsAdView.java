package com.draralio.sdk.ui.ad.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.report.AdReportBody;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.ylad.YLAdListener;

/**
 * Loads the creative of one ad entity from one source and puts it on screen.
 */
public abstract class AbsAdView {
    /**
     * The ad this view belongs to; fixed at construction.
     */
    protected final AbsAd mAd;
    protected Activity mActivity;
    protected ViewGroup mRootView;
    protected AdEntity mAdEntity;
    protected AdListener mAdListener;

    public AbsAdView(AbsAd ad) {
        this.mAd = ad;
    }

    /**
     * The fields are set before request(), which reads them.
     */
    public void create(Activity activity, ViewGroup parent, AdEntity entity, AdListener listener) {
        this.mActivity = activity;
        this.mRootView = parent;
        this.mAdEntity = entity;
        this.mAdListener = listener;
        request();
    }

    protected abstract void request();

    public abstract void show(ViewGroup root, AdListener listener);

    protected abstract void pause();

    public abstract void destroy();

    /**
     * Lets the source take the ad's container and click view. Returns true when the source then
     * reports the show and handles the click itself, so the holder must not.
     */
    public boolean registerInteraction(boolean isThirdAd, AdEntity entity, ViewGroup container, View clickView) {
        // By default the holder reports the show and handles the click.
        return false;
    }

    /**
     * For a third-party ad that hands over a view (its load): moves that view into the
     * container, where the ad reports and handles clicks itself.
     */
    protected static boolean showLoadView(AdEntity entity, ViewGroup container) {
        // Only a view load can be moved in; otherwise the holder draws the ad.
        if (!(entity.getLoad() instanceof View) || container == null) {
            return false;
        }
        View view = (View) entity.getLoad();
        // Already in this container: it is only made visible, not added again.
        if (view.getParent() != container) {
            // A view has one parent, so it is taken from its old one first; addView throws
            // otherwise.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // The container then holds only this ad view.
            container.removeAllViews();
            container.addView(view);
        }
        container.setVisibility(View.VISIBLE);
        return true;
    }

    /**
     * Passes a third-party request's events to the ad listener and sends the SDK's show and click
     * statistics with the network's code as source.
     */
    protected YLAdListener thirdListener(final int alli) {
        return new YLAdListener() {
            @Override
            public void onSuccess(int code, boolean inner, View view, AdEntity entity) {
                // A null view keeps whatever load the entity had.
                if (view != null) {
                    entity.setLoad(view);
                }
                if (mAdListener != null) mAdListener.onSuccess(entity);
            }

            @Override
            public void onAdEmpty(int code, boolean inner, AdEntity entity) {
                // Reported as no ad, with the network's code in the reason.
                if (mAdListener != null) mAdListener.onNoAD("no ad from " + alli);
            }

            @Override
            public void onError(int code, AdEntity entity, String error) {
                if (mAdListener != null) mAdListener.onNoAD(error);
            }

            @Override
            public void onShow(int code, boolean inner, AdEntity entity) {
                // Reported here because a third-party ad shows and takes clicks itself, so the
                // holder does not report them.
                YLReport.instance().report(YLReport.EVENT.AD_SHOW, body(entity, alli));
                if (mAdListener != null) mAdListener.onAdPresent(entity, null);
            }

            @Override
            public void onClick(int code, boolean inner, AdEntity entity) {
                YLReport.instance().report(YLReport.EVENT.AD_CLICK, body(entity, alli));
                if (mAdListener != null) mAdListener.onAdClicked(entity, null);
            }

            @Override
            public void onClose(int code, boolean inner, AdEntity entity) {
                // Passes the ad's list position with the reason close.
                if (mAdListener != null) mAdListener.onCancel("close", entity.getPosition());
            }

            @Override
            public void onSkip(int code, boolean inner, AdEntity entity) {
                // Skip and time over both end as dismissed.
                if (mAdListener != null) mAdListener.onAdDismissed();
            }

            @Override
            public void onTimeOver(int code, boolean inner, AdEntity entity) {
                if (mAdListener != null) mAdListener.onAdDismissed();
            }
        };
    }

    private static AdReportBody body(AdEntity entity, int alli) {
        AdReportBody body = new AdReportBody();
        body.setAd_id(entity.getAdSlotId());
        body.setAd_source(String.valueOf(alli));
        body.setAd_type(entity.getAdPos());
        body.setPos(entity.getPosition());
        body.setBuffer(1);
        body.setReq_id(entity.getReqId());
        return body;
    }
}
