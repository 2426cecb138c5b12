package com.draralio.sdk.ui.ad.entity;

import com.draralio.sdk.ylad.entity.AdBottom;

/**
 * A third-party source of a list ad: the same data as a slot's bottom in the ad config.
 */
public class AdSource extends AdBottom {

    /**
     * Lets list code change the style that AdBottom holds.
     */
    public void setStyle(String style) {
        this.style = style;
    }
}
