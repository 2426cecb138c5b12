package com.draralio.sdk.report;

/**
 * User actions reported in UserReportBody.event; the name is what the server receives.
 */
public enum UserEvent {
    /**
     * The string, not the constant name, is sent, so a constant may be renamed but its string must
     * not change.
     */
    CLICK_COMMENT("click_comment"),
    CLICK_SHARE("click_share"),
    CLICK_LIKE("click_like"),
    CLICK_CP("click_cp"),
    ALBUM_SHOW("album_show"),
    ALBUM_CLICK("album_click"),
    AD_OPEN("ad_open"),
    AD_CLOSE("ad_close"),
    AD_JUMP("ad_jump"),
    AD_SCROLL("ad_scroll"),
    AD_BACKGROUND("ad_background"),
    AD_LOAD_SUCCESS("ad_load_success"),
    AD_LOAD_ERROR("ad_load_error");

    private final String eventName;

    UserEvent(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
