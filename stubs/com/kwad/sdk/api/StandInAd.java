// Stand-in for the Kuaishou ad SDK: the one ad the stand-in serves, for every kind of load. Its
// view is a placeholder naming the network and position: attaching it reports the show (and the
// draw video's start), a tap the click. A full-screen or reward video plays for
// AdStandIn.AD_MILLIS: start, end, (reward,) page closed. The splash fragment shows a placeholder,
// starts on view creation and ends after AdStandIn.AD_MILLIS (see standin.ads.AdStandIn).
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import standin.ads.AdStandIn;

class StandInAd implements KsDrawAd, KsFeedAd, KsFullScreenVideoAd, KsRewardVideoAd, KsSplashScreenAd {
    private final long posId;
    private final AdStandIn ads = new AdStandIn();
    private View view;
    private KsDrawAd.AdInteractionListener drawListener;
    private KsDrawAd.AdVideoPlayListener playListener;
    private KsFeedAd.AdInteractionListener feedListener;
    private FullScreenVideoAdInteractionListener fullListener;
    private RewardAdInteractionListener rewardListener;

    StandInAd(long posId) {
        this.posId = posId;
    }

    @Override
    public void setAdInteractionListener(KsDrawAd.AdInteractionListener listener) {
        drawListener = listener;
    }

    @Override
    public void setAdVideoPlayListener(AdVideoPlayListener listener) {
        playListener = listener;
    }

    @Override
    public void setAdInteractionListener(KsFeedAd.AdInteractionListener listener) {
        feedListener = listener;
    }

    @Override
    public View getDrawView(Context context) {
        return view(context);
    }

    @Override
    public View getFeedView(Context context) {
        return view(context);
    }

    /**
     * Ignored here, as the placeholder plays no video; the Kuaishou SDK turns the feed video's
     * sound on or off.
     */
    @Override
    public void setVideoSoundEnable(boolean enable) {
    }

    @Override
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        fullListener = listener;
    }

    @Override
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        FullScreenVideoAdInteractionListener listener = fullListener;
        ads.post(listener::onVideoPlayStart);
        ads.after(AdStandIn.AD_MILLIS, () -> {
            listener.onVideoPlayEnd();
            listener.onPageDismiss();
        });
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        rewardListener = listener;
    }

    @Override
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        RewardAdInteractionListener listener = rewardListener;
        ads.post(listener::onVideoPlayStart);
        ads.after(AdStandIn.AD_MILLIS, () -> {
            listener.onVideoPlayEnd();
            listener.onRewardVerify();
            listener.onPageDismiss();
        });
    }

    @Override
    public Fragment getFragment(SplashScreenAdInteractionListener listener) {
        SplashFragment fragment = new SplashFragment();
        fragment.listener = listener;
        return fragment;
    }

    /** The same view for every call, so a caller that asks twice gets one view. */
    private View view(Context context) {
        if (view == null) {
            TextView box = AdStandIn.placeholder(context, v -> {
                if (drawListener != null) drawListener.onAdClicked();
                if (feedListener != null) feedListener.onAdClicked();
            });
            box.setText("Kuaishou ad " + posId);
            view = box;
            AdStandIn.onFirstAttach(view, () -> {
                if (drawListener != null) drawListener.onAdShow();
                if (feedListener != null) feedListener.onAdShow();
                if (playListener != null) playListener.onVideoPlayStart();
            });
        }
        return view;
    }

    /** The splash page: a placeholder; tapping it is the click. */
    public static class SplashFragment extends Fragment {
        SplashScreenAdInteractionListener listener;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return AdStandIn.placeholder(inflater.getContext(), v -> listener.onAdClicked());
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            listener.onAdShowStart();
            view.postDelayed(() -> {
                if (isAdded()) listener.onAdShowEnd();
            }, AdStandIn.AD_MILLIS);
        }
    }
}
