package com.draralio.sdk.entity;

import java.io.Serializable;

/**
 * Album (合集) a video belongs to, and its place in it.
 */
public class MediaAlbumInfo implements Serializable {
    /**
     * The field names are the JSON keys, since Gson maps them by name. Renaming one breaks
     * parsing.
     */
    private String album_id;
    private int order_num;
    private String display;
    private String icon;

    public String getAlbum_id() {
        return album_id;
    }

    public int getOrder_num() {
        return order_num;
    }

    public String getDisplay() {
        return display;
    }

    public String getIcon() {
        return icon;
    }
}
