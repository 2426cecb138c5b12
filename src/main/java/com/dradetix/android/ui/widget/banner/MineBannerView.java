/*
 * Banner ad view whose request uses a height of a quarter of the width and this class's own code
 * ID. AdBannerView handles loading and cleanup.
 */
package com.dradetix.android.ui.widget.banner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * 我的---Banner广告
 */
public class MineBannerView extends AdBannerView {

    public MineBannerView(@NonNull Context context) {
        super(context);
    }

    public MineBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MineBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected float getHeightRatio() {
        // With 0.25, a 720-pixel-wide banner requests a 180-pixel height.
        return 0.25f;
    }

    @Override
    protected String getAdvertIdForBanner() {
        return "YOUR_MINE_BANNER_CODE_ID";
    }
}
