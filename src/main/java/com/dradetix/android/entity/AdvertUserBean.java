/*
 * Carries one read-only open flag; with no setter, it stays false unless filled reflectively.
 */
package com.dradetix.android.entity;

/**
 * &#064;describe 用户广告分组
 */

public class AdvertUserBean {
    private boolean open;

    public boolean isOpen() {
        return open;
    }
}
