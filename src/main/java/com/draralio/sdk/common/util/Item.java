package com.draralio.sdk.common.util;

/**
 * Keys of the values the SDK keeps in Preference; each key is stored under its name.
 */
public enum Item {
    /**
     * Preference stores each value under name(), so renaming or removing a constant loses its
     * saved value.
     */
    PREF_URL_CONFIG,
    PREF_URL_COMMON,
    PREF_URL_PLAY,
    PREF_URL_CORE,
    PREF_URL_COMMENT,
    PREF_URL_STATIC,
    PREF_URL_REPORT,
    PREF_URL_AD,
    PREF_PLAY_CONFIG_WATERMARK,
    PREF_GAME_CONFIG_DISPLAY,
    PREF_GAME_CONFIG_ICURL,
    PREF_GAME_CONFIG_LANDURL,
    PREF_SEARCH_CONFIG_DISPLAY,
    PREF_SEARCH_CONFIG_ICURL,
    PREF_HISTORY_JSON,
    PREF_USE_MOBILE,
    PREF_CLICK_USE_MOBILE,
    PREF_UDID,
    PREF_USER_JSON
}
