// Stand-in for the Baidu Mobads SDK (9.x API): the feed ad the SDK hands out, which a FeedNativeView
// can render. The stand-in serves FeedAd.
package com.baidu.mobads.sdk.api;

public interface XAdNativeResponse extends NativeResponse {

    void setAdDislikeListener(AdDislikeListener listener);
}
