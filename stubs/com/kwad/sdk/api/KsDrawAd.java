// Stand-in for the Kuaishou ad SDK: a draw (full page video) ad. The stand-in serves StandInAd.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public interface KsDrawAd {

    void setAdInteractionListener(AdInteractionListener listener);

    void setAdVideoPlayListener(AdVideoPlayListener listener);

    View getDrawView(Context context);

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();
    }

    interface AdVideoPlayListener {
        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayError();

        void onVideoPlayRelease();
    }
}
