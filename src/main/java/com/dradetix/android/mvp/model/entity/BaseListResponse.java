package com.dradetix.android.mvp.model.entity;

import java.util.List;

/**
 * One page of a list reply.
 */
public class BaseListResponse<T> {
    /**
     * Null when the reply carries no list.
     */
    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
