package com.draralio.sdk.uibase.util;

import android.content.Context;

import com.draralio.sdk.common.util.FSScreen;

/**
 * Unit conversions for layouts.
 */
public class UiUtil {

    public static int dip2px(Context context, float dp) {
        return FSScreen.dip2px(context, dp);
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest dp instead of truncating: 50px at
     * density 3 is 16.67, which gives 17.
     */
    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
