// Stand-in for the Baidu Mobads SDK (9.x API): template view of a feed ad; it shows the ad's placeholder
// (see standin.ads.AdStandIn).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.RelativeLayout;

import standin.ads.AdStandIn;

public class FeedNativeView extends RelativeLayout {

    public FeedNativeView(Context context) {
        super(context);
    }

    public void setAdData(XAdNativeResponse response) {
        removeAllViews();
        addView(AdStandIn.placeholder(getContext(), v -> ((FeedAd) response).click()));
    }
}
