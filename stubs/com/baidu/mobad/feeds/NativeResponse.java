// Stand-in for the old Baidu Mobads SDK (mobad.feeds API): a feed ad (BaiduNative serves one).
package com.baidu.mobad.feeds;

import android.view.View;

public interface NativeResponse {

    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImageUrl();

    void recordImpression(View view);

    void handleClick(View view);
}
