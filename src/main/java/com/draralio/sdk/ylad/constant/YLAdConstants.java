package com.draralio.sdk.ylad.constant;

/**
 * Ad slot names and the macros that tracking URLs may carry.
 */
public class YLAdConstants {

    /**
     * Ad slot names; value is the page position used as key in the ad config.
     */
    public enum AdName {
        /**
         * value must match the position key in the server's ad config. Renaming a constant is
         * harmless; changing its value is not.
         */
        SPLASH("splash"),
        FEED("feed"),
        FEED_VERTICAL("feed_vertical"),
        VERTICAL_BOX("vertical_box"),
        BANNER("banner"),
        EXPRESS_BANNER("express_banner"),
        FEED_INTERSTITIAL("feed_interstitial"),
        H5_INTERSTITIAL("h5_interstitial"),
        VERTICAL_INTERSTITIAL("vertical_interstitial"),
        PLAYER_INTERSTITIAL("player_interstitial"),
        /**
         * PRE_PLAYER and POST_PLAYER render in the player adapters (see SlotAdEngine). All other
         * slots go through the feed view holders.
         */
        PRE_PLAYER("pre_player"),
        POST_PLAYER("post_player"),
        PLAYER_PAUSE("player_pause"),
        REWARD_VIDEO("reward_video"),
        FULL_SCREEN("full_screen");

        public final String value;

        AdName(String value) {
            this.value = value;
        }
    }

    /**
     * Macro i is replaced by AdReportParams.getValue(i), so the order follows its serials 0 to 36.
     * No macro is part of another one.
     */
    public static final String[] AD_REPLACE_PARAMS = {
            "_REQ_HEIGHT_", "_REQ_WIDTH_", "_AD_HEIGHT_", "_AD_WIDTH_",
            "_VIEW_DX_", "_VIEW_DY_", "_VIEW_UX_", "_VIEW_UY_",
            "_SCREEN_DX_", "_SCREEN_DY_", "_SCREEN_UX_", "_SCREEN_UY_",
            "_TIMESTAMP_", "_DOWN_MS_", "_UP_MS_", "_DOWN_SEC_", "_UP_SEC_", "_VIDEO_TIME_",
            "_BEGIN_MS_", "_END_MS_", "_BEGIN_SEC_", "_END_SEC_", "_PLAY_MS_", "_PLAY_SEC_",
            "_PLAY_TYPE_", "_LAT_", "_LON_",
            "_VIEW_DXF_", "_VIEW_DYF_", "_VIEW_UXF_", "_VIEW_UYF_",
            "_SCREEN_DXF_", "_SCREEN_DYF_", "_SCREEN_UXF_", "_SCREEN_UYF_",
            "_TS_SEC_", "_PRESS_SEC_"
    };
}
