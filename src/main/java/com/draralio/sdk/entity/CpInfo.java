package com.draralio.sdk.entity;

/**
 * Reply with one author's info.
 */
public class CpInfo extends BaseEntity {
    /**
     * Null when the reply carries no data.
     */
    private Provider data;

    public Provider getData() {
        return data;
    }
}
