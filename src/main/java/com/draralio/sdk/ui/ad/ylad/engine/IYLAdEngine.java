package com.draralio.sdk.ui.ad.ylad.engine;

import android.view.ViewGroup;

/**
 * An ad engine rendering into containers of type V.
 */
public interface IYLAdEngine<V extends ViewGroup> {
    /**
     * Releases the engine's ads and views.
     */
    void onDestroy();
}
