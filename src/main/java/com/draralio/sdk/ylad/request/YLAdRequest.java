package com.draralio.sdk.ylad.request;

import com.draralio.sdk.common.net.Request;
import com.draralio.sdk.net.NSubscriber2;
import com.draralio.sdk.net.Path;
import com.draralio.sdk.net.Urls;
import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.entity.YLAdConfig;
import com.draralio.sdk.ylad.entity.YLAdEntity;
import com.draralio.sdk.ylad.service.AdConfigService;
import com.google.gson.Gson;

/**
 * Requests to the own ad server: the ad config, and one ad of a slot.
 */
public class YLAdRequest extends Request {
    /**
     * Path of the ad request on the ad host (Urls.AD_URL).
     */
    public static final String AD_PATH = "/ad/get";

    public void requestConfig(final AdConfigService service) {
        // On error, init is not called, and the service keeps whatever it had.
        request(Urls.getCommonUrl(Path.VIDEO_AD_CONFIG), null, new NSubscriber2<YLAdConfig>() {
            @Override
            public void onNext(YLAdConfig config) {
                service.init(config);
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * The answer is one ad; an ad without materials counts as none. Errors are below 1999, so the
     * engine goes on with the third-party bottoms.
     */
    public void requestAd(final AdRequestBody body, final YLInnerAdListener listener) {
        // The body is sent as Gson JSON, so the field names ad_id and req_id are the wire names.
        post(Urls.AD_URL + AD_PATH, new Gson().toJson(body), new NSubscriber2<YLAdEntity>() {
            @Override
            public void onNext(YLAdEntity entity) {
                // A null answer still gets an entity, so the listener always has the slot id and
                // the request body.
                if (entity == null) {
                    entity = new YLAdEntity();
                }
                entity.setPid(body.getAdID());
                entity.setAdRequestBody(body);
                // 1001 means an answer without materials, and 1000 a failed request. Both are
                // under 1999, so the bottoms are tried next.
                if (entity.getMaterials() == null || entity.getMaterials().isEmpty()) {
                    listener.onError(202, entity, 1001, "no ad");
                } else {
                    listener.onSuccess(202, true, entity);
                }
            }

            @Override
            public void onError(Throwable e) {
                YLAdEntity entity = new YLAdEntity();
                entity.setPid(body.getAdID());
                entity.setAdRequestBody(body);
                // String.valueOf turns a null message into "null" instead of passing null.
                listener.onError(202, entity, 1000, String.valueOf(e.getMessage()));
            }
        });
    }
}
