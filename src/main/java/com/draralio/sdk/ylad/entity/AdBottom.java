package com.draralio.sdk.ylad.entity;

import java.io.Serializable;

/**
 * One third-party fallback ("bottom") of an ad slot: alliance code, app id, placement id and
 * render style, as parsed from the page config's sdk_bottom.
 */
public class AdBottom implements Serializable {
    /**
     * There are no setters; the values come from parsing. newClone() copies field by field, so a
     * new field must be added there too.
     */
    protected int alli;
    protected String appid;
    protected String psid;
    protected String style;

    public int getAlli() {
        return alli;
    }

    public String getAppid() {
        return appid;
    }

    public String getPsid() {
        return psid;
    }

    public String getStyle() {
        return style;
    }

    /**
     * A copy, so a request can hold its bottom while the config pool keeps rotating.
     */
    public AdBottom newClone() {
        AdBottom bottom = new AdBottom();
        bottom.alli = alli;
        bottom.appid = appid;
        bottom.psid = psid;
        bottom.style = style;
        return bottom;
    }
}
