package com.draralio.sdk.common.util;

import android.text.TextUtils;

import com.draralio.sdk.YLInit;

/**
 * Checks that a request is made with the app id and key the SDK was built with.
 */
public class FFCheck {

    public static boolean check(long appId, String appKey) {
        YLInit init = YLInit.getInstance();
        // An empty key is refused even when YLInit holds an empty key too.
        if (TextUtils.isEmpty(appKey) || appId != init.getAppId() || !appKey.equals(init.getAppKey())) {
            FSLogcat.e("YL_NET_REQUEST", "appId or appKey does not match the ones given to YLInit");
            return false;
        }
        return true;
    }
}
