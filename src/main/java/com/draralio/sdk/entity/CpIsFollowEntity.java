package com.draralio.sdk.entity;

import java.util.List;

/**
 * Whether the user follows each asked author: islike is 1 when followed.
 */
public class CpIsFollowEntity extends BaseEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Gson fills these by field name, so the names must match the JSON keys.
         */
        public List<Item> cp;
    }

    public static class Item {
        public String id;
        public int islike;
    }
}
