package com.dradetix.android.mvp.model.entity;

import java.util.Map;

/**
 * A command for the device: an action name and its parameters.
 */
public class DeviceActionBean {
    /**
     * Has only setters; both fields stay null until set.
     */
    private String action;

    private Map<String, String> params;

    public void setAction(String action) {
        this.action = action;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
