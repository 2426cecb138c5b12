/*
 * A PageData entry that holds a ticker string. Its getMaxId override returns the entry's own id.
 */
package com.dradetix.android.mvp.model.entity;

import com.dradetix.baseproject.base.PageData;

public class MarketTickerBean extends PageData {
    private long id;

    private String ticker;

    @Override
    public long getMaxId() {
        return id;
    }

    public String getTicker() {
        return ticker;
    }
}
