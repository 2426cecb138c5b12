package com.draralio.sdk.ylad.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Ad settings of one page position from the ad config: the slot ids, where ads are placed
 * (mark_pos) and the third-party bottoms per slot id (sdk_bottom, a JSON map).
 */
public class AdPageConfig implements Serializable {
    private String position;
    /**
     * Empty by default so the key position + channel_id is just the position.
     */
    private String channel_id = "";
    private List<String> ad_ids;
    private String mark_pos;
    /**
     * Kept as a raw JSON string. setSdk_bottom lets it be replaced after parsing.
     */
    private String sdk_bottom;
    /**
     * First list position of the ad and the number of items between two ads; is_loop 1 starts
     * the slot list again once all were placed (used by the list ads of ui.ad).
     */
    private int idx;
    private int num;
    private int is_loop;
    /**
     * Slot id of the ad placed after the slot list is used up when is_loop is 0; may be empty.
     */
    private String common_id;

    public String getPosition() {
        return position;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public List<String> getAd_ids() {
        return ad_ids;
    }

    public String getMark_pos() {
        return mark_pos;
    }

    public String getSdk_bottom() {
        return sdk_bottom;
    }

    public void setSdk_bottom(String sdk_bottom) {
        this.sdk_bottom = sdk_bottom;
    }

    public int getIdx() {
        return idx;
    }

    /**
     * For example, idx 2 and num 3 place ads at list positions 2, 6 and 10.
     */
    public int getNum() {
        return num;
    }

    public int getIs_loop() {
        return is_loop;
    }

    public String getCommon_id() {
        return common_id;
    }
}
