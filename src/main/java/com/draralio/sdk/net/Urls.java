package com.draralio.sdk.net;

import com.draralio.sdk.common.BaseApp;
import com.draralio.sdk.common.util.Item;
import com.draralio.sdk.common.util.Preference;

/**
 * Server domains of the SDK. They start as saved by the last boot config and are replaced when
 * YLInitRequest gets a new one.
 */
public class Urls {
    /**
     * Each domain is read once when the class loads. Before a context exists it stays empty until
     * YLInitRequest sets it.
     */
    public static String COMMON_URL = saved(Item.PREF_URL_COMMON);
    public static String PLAY_URL = saved(Item.PREF_URL_PLAY);
    public static String CORE_URL = saved(Item.PREF_URL_CORE);
    public static String COMMENT_URL = saved(Item.PREF_URL_COMMENT);
    public static String STATIC_URL = saved(Item.PREF_URL_STATIC);
    public static String REPORT_URL = saved(Item.PREF_URL_REPORT);
    public static String AD_URL = saved(Item.PREF_URL_AD);

    /**
     * The saved domain, or "" before the SDK has a context.
     */
    private static String saved(Item item) {
        // Guarded so that loading this class before the SDK has a context does not touch
        // preferences.
        return BaseApp.get() == null ? "" : Preference.instance().getString(item);
    }

    public static String getCommonUrl(Path path) {
        // Plain concatenation. The domain must end exactly where the path begins, because no slash
        // is added.
        return COMMON_URL + path.getPath();
    }

    public static String getPlayUrl(Path path) {
        return PLAY_URL + path.getPath();
    }

    public static String getCoreUrl(Path path) {
        return CORE_URL + path.getPath();
    }

    public static String getCommentUrl(Path path) {
        return COMMENT_URL + path.getPath();
    }

    public static String getStaticUrl(Path path) {
        return STATIC_URL + path.getPath();
    }

    public static String getReportUrl(String path) {
        return REPORT_URL + path;
    }
}
