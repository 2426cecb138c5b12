package com.draralio.sdk.player;

import android.content.Context;
import android.view.TextureView;

/**
 * The surface the player draws on; PlayerView scales it to the video's aspect.
 */
public class LTextureView extends TextureView {

    /**
     * Only this constructor exists, so the view cannot be inflated from XML, which needs the
     * AttributeSet constructor.
     */
    public LTextureView(Context context) {
        super(context);
    }
}
