package com.draralio.sdk.ui.ad.entity;

/**
 * Range of items between two list ads; a max below min counts as min.
 */
public class AdNumConfig {
    protected int min;
    protected int max;

    public int getMin() {
        return min;
    }

    public int getMax() {
        // Example: min 5 and max 3 give a max of 5.
        return Math.max(min, max);
    }
}
