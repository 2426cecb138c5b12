package com.draralio.sdk.player.core;

import com.draralio.sdk.YLInit;
import com.draralio.sdk.entity.PlayUrlList;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.request.PlayerRequest;

/**
 * Gives the player its URLs. There is no local caching proxy: a URL is played as it is given.
 */
public class HttpProxy {

    /**
     * volatile makes the double-checked creation below publish a fully built instance.
     */
    private static volatile HttpProxy instance;

    private HttpProxy() {
    }

    public static HttpProxy getInstance() {
        if (instance == null) {
            synchronized (HttpProxy.class) {
                if (instance == null) instance = new HttpProxy();
            }
        }
        return instance;
    }

    /**
     * @return the URL to play for the given one, which is the same URL
     */
    public String get(String url) {
        // Returns the input unchanged, so callers may pass the result straight to setDataSource.
        return url;
    }

    /**
     * Nothing is loaded ahead, as there is no cache to load into.
     */
    public void preload(String url) {
    }

    /**
     * Asks the server for the video's play URLs; a failed request answers null.
     */
    public void requestUrl(String videoId, final Result result) {
        PlayerRequest.instance().getPlayUrl(YLInit.getInstance().getAppId(), YLInit.getInstance().getAppKey(), videoId,
                new NSubscriber<PlayUrlList>() {
                    @Override
                    public void onNext(PlayUrlList playUrlList) {
                        // result must not be null, because it is called on both success and
                        // failure.
                        result.call(playUrlList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure becomes null, so the caller cannot tell the cause.
                        result.call(null);
                    }
                });
    }
}
