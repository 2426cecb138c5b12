package com.dradetix.android.entity;

import java.util.List;

/**
 * One page of a list; content holds the items of this page.
 */
public class ListEntity<T> {
    /**
     * No setter and no default, so getContent() may return null.
     */
    private List<T> content;

    public List<T> getContent() {
        return content;
    }
}
