package com.draralio.sdk.entity;

import java.util.List;

/**
 * Whether the user likes each asked video: islike is 1 when liked.
 */
public class UgcIsLike extends BaseEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Each entry names its video by id.
         */
        public List<Item> video;
    }

    public static class Item {
        public String id;
        public int islike;
    }
}
