package com.draralio.sdk.ylad.web;

import com.draralio.sdk.ylad.entity.ExtraData;

/**
 * Download request from a landing page (JsBridge.onDownloadAdTrigger).
 */
public class H5Down {
    /**
     * Field names are the keys of the page's JSON. getDown creates the object on first read, so it
     * never returns null.
     */
    String url;
    String title;
    String subtitle;
    int clktype;
    ExtraData.Down down;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subtitle;
    }

    public int getClktype() {
        return clktype;
    }

    public ExtraData.Down getDown() {
        if (down == null) {
            down = new ExtraData.Down();
        }
        return down;
    }
}
