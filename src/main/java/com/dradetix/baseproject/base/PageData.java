package com.dradetix.baseproject.base;

/**
 * An item of a list paged by the id of its last item.
 */
public class PageData {
    /**
     * The id the next page starts after.
     */
    public long getMaxId() {
        // Returns 0 unless a subclass overrides it.
        return 0;
    }
}
