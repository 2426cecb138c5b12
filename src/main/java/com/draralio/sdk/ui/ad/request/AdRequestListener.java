package com.draralio.sdk.ui.ad.request;

import com.draralio.sdk.ui.ad.entity.AdEntity;

/**
 * Result of an ad request.
 */
public interface AdRequestListener {
    void onSuccess(AdEntity entity);

    /**
     * In MTAdRequestImpl, code is the slot id, or null when the slot has none.
     */
    void onFail(String code, String message);
}
