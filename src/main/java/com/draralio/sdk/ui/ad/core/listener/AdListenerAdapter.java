/*
 * Supplies default bodies for every AdListener callback so a subclass overrides only what it
 * needs. Most defaults log at error level under AdListener's simple name, while the tick, success
 * and two-argument onNoAD callbacks do nothing.
 */
package com.draralio.sdk.ui.ad.core.listener;

import android.view.View;

import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.ui.ad.entity.AdEntity;

public abstract class AdListenerAdapter implements AdListener {

    private static final String TAG = AdListener.class.getSimpleName();

    @Override
    public void onAdTick(long millisUntilFinished) {

    }

    @Override
    public void onAdDismissed() {
        FSLogcat.e(TAG,"onAdDismissed");
    }

    @Override
    public void onAdPresent(AdEntity entity, View adView) {
        // Reads the slot id, so a null entity here throws NullPointerException.
        FSLogcat.e(TAG,"onAdPresent" + entity.getAdSlotId() );
    }

    @Override
    public void onNoAD(String reason, AdEntity entity) {
    }

    @Override
    public void onNoAD(String reason) {
        FSLogcat.e(TAG,"onNoAD" + reason);
    }

    @Override
    public void onAdClicked(AdEntity entity, View adView) {
        FSLogcat.e(TAG,"onAdClicked" + entity.getAdSlotId() );
    }

    @Override
    public void onSuccess(AdEntity entity) {

    }

    @Override
    public void onCancel(String reason,int position) {
        FSLogcat.e(TAG,"onCancel" + reason );
    }
}
