package com.draralio.sdk.bytelib;

import com.draralio.sdk.bytelib.request.ByteSplashRequest;
import com.draralio.sdk.bytelib.request.ExpressBannerRequest;
import com.draralio.sdk.bytelib.request.ExpressDrawRequest;
import com.draralio.sdk.bytelib.request.NativeExpressRequest;
import com.draralio.sdk.ylad.constant.YLAdConstants;
import com.draralio.sdk.ylad.engine.third.ThirdRequest;
import com.draralio.sdk.ylad.entity.AdBottom;

/**
 * Picks the Pangle request type of a bottom: by alliance code 2000 splash, 2001 express banner,
 * 2004 express draw, 2005 native express, otherwise by the slot name; null when neither matches.
 */
public class ByteRequestManager {
    private static final ByteRequestManager instance = new ByteRequestManager();

    private ByteRequestManager() {
    }

    public static ByteRequestManager getInstance() {
        return instance;
    }

    public ThirdRequest getRequest(AdBottom bottom, YLAdConstants.AdName name) {
        // The alliance code takes priority over the slot name. Any other code falls through to the
        // name.
        switch (bottom.getAlli()) {
            case 2000:
                return new ByteSplashRequest();
            case 2001:
                return new ExpressBannerRequest();
            case 2004:
                return new ExpressDrawRequest();
            case 2005:
                return new NativeExpressRequest();
        }
        // name must not be null, because switching on a null enum throws NullPointerException.
        switch (name) {
            case SPLASH:
                return new ByteSplashRequest();
            case BANNER:
            case EXPRESS_BANNER:
                return new ExpressBannerRequest();
            case FEED_VERTICAL:
                return new ExpressDrawRequest();
            // Player slots use the same native express request as the feed.
            case FEED:
            case PRE_PLAYER:
            case POST_PLAYER:
            case PLAYER_PAUSE:
                return new NativeExpressRequest();
            default:
                // Callers must handle null, which means there is no Pangle request for this slot.
                return null;
        }
    }
}
