package com.draralio.sdk.ui.ad.core.listener;

import android.view.View;

import com.draralio.sdk.ui.ad.entity.AdEntity;

/**
 * Events of a list ad.
 */
public interface AdListener {
    void onAdTick(long millisUntilFinished);

    void onAdDismissed();

    void onAdPresent(AdEntity entity, View adView);

    void onNoAD(String reason, AdEntity entity);

    /**
     * Used when no entity is at hand, as on third-party and Baidu failures.
     */
    void onNoAD(String reason);

    void onAdClicked(AdEntity entity, View adView);

    void onSuccess(AdEntity entity);

    /**
     * position is the ad's place in the list.
     */
    void onCancel(String reason, int position);
}
