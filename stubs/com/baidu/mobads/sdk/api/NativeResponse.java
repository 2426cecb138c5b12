// Stand-in for the Baidu Mobads SDK (9.x API): a feed ad. The stand-in serves FeedAd.
package com.baidu.mobads.sdk.api;

import android.view.View;

public interface NativeResponse {

    MaterialType getMaterialType();

    String getTitle();

    String getDesc();

    String getImageUrl();

    void registerViewForInteraction(View view, AdInteractionListener listener);

    void handleClick(View view);

    enum MaterialType {
        NORMAL, VIDEO
    }

    interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }

    interface AdDislikeListener {
        void onDislikeClick();
    }
}
