package com.draralio.sdk.ylad.entity;

import com.draralio.sdk.ui.ad.entity.AdNumConfig;

/**
 * A parsed mark_pos range; the ui.ad list ads read it as AdNumConfig.
 */
public class AdMarkNum extends AdNumConfig {

    /**
     * Lets the mark_pos parser set the inherited range bounds.
     */
    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }
}
