package com.draralio.sdk.ui.ad.request.mt;

import com.draralio.sdk.common.net.Request;
import com.draralio.sdk.net.NSubscriber2;
import com.draralio.sdk.net.Urls;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.request.AdRequestListener;
import com.draralio.sdk.ylad.request.YLAdRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the own ad server (Urls.AD_URL) for the ad of a list slot. An answer without materials
 * fails, so the caller goes on with the slot's third-party sources.
 */
public class MTAdRequestImpl extends Request {

    public void requestAd(final AdEntity slot, final AdRequestListener listener) {
        // listener must be non-null; a slot without an id fails before any network call.
        if (slot == null || slot.getAdSlotId() == null) {
            listener.onFail(null, "no slot id");
            return;
        }
        Map<String, String> body = new HashMap<>();
        body.put("ad_id", slot.getAdSlotId());
        body.put("req_id", slot.getReqId());
        // The body is JSON with the slot id and this placeholder's request id.
        post(Urls.AD_URL + YLAdRequest.AD_PATH, new Gson().toJson(body), new NSubscriber2<AdEntity>() {
            @Override
            public void onNext(AdEntity entity) {
                // An answer without materials is passed on as a failure, not as an empty success.
                if (entity == null || entity.getMaterials() == null || entity.getMaterials().isEmpty()) {
                    listener.onFail(slot.getAdSlotId(), "no ad");
                    return;
                }
                // The answer is a new entity, so it takes the slot id from the placeholder.
                entity.setAdSlotId(slot.getAdSlotId());
                listener.onSuccess(entity);
            }

            @Override
            public void onError(Throwable e) {
                listener.onFail(slot.getAdSlotId(), e.getMessage());
            }
        });
    }
}
