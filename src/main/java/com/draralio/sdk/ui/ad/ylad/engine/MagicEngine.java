package com.draralio.sdk.ui.ad.ylad.engine;

import com.draralio.sdk.ui.ad.ylad.view.AdFrameLayout;

/**
 * An engine of the little-video list that can move its ad text up onto the ad image.
 */
public abstract class MagicEngine implements IYLAdEngine<AdFrameLayout> {

    /**
     * Acts on the engine's AdFrameLayout containers.
     */
    public abstract void textUpToImage();
}
