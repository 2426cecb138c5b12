package com.dradetix.android.mvp.model.entity;

/**
 * A payment app whose notifications are announced; notify is the user's on/off switch for it.
 */
public class AppBean {
    private String app_name;

    private String app_package;

    private String channelCode;

    private boolean notify;

    public String getApp_name() {
        return app_name;
    }

    public String getApp_package() {
        return app_package;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public boolean isNotify() {
        return notify;
    }

    /**
     * notify is the only mutable field; a change is kept only when the list holding this object is
     * saved.
     */
    public void setNotify(boolean notify) {
        this.notify = notify;
    }
}
