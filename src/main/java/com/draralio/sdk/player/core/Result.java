package com.draralio.sdk.player.core;

import com.draralio.sdk.entity.PlayUrlList;

/**
 * Answer of HttpProxy.requestUrl.
 */
public interface Result {

    /**
     * @param playUrlList the video's play URLs, or null when the request failed
     */
    void call(PlayUrlList playUrlList);
}
