// Stand-in for the Kuaishou ad SDK: the one ad the stand-in serves, for every kind of load. Its
// view is a plain orange box: attaching it reports the show (and the draw video's start), a tap
// the click. A full-screen or reward video plays at once: start, end, (reward,) page closed. The
// splash fragment shows the box, starts on view creation and ends after three seconds.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

class StandInAd implements KsDrawAd, KsFeedAd, KsFullScreenVideoAd, KsRewardVideoAd, KsSplashScreenAd {
    private final long posId;
    private View view;
    private boolean shown;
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

    @Override
    public void setVideoSoundEnable(boolean enable) {
    }

    @Override
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        fullListener = listener;
    }

    @Override
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            fullListener.onVideoPlayStart();
            fullListener.onVideoPlayEnd();
            fullListener.onPageDismiss();
        });
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        rewardListener = listener;
    }

    @Override
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            rewardListener.onVideoPlayStart();
            rewardListener.onVideoPlayEnd();
            rewardListener.onRewardVerify();
            rewardListener.onPageDismiss();
        });
    }

    @Override
    public Fragment getFragment(SplashScreenAdInteractionListener listener) {
        SplashFragment fragment = new SplashFragment();
        fragment.ad = this;
        fragment.listener = listener;
        return fragment;
    }

    /** The same box for every call, so a caller that asks twice gets one view. */
    private View view(Context context) {
        if (view == null) {
            TextView box = new TextView(context);
            box.setText("Kuaishou ad " + posId);
            box.setTextColor(Color.WHITE);
            box.setBackgroundColor(0xFFFF6A00);
            box.setGravity(Gravity.CENTER);
            box.setMinHeight(200);
            box.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (shown) return;
                    shown = true;
                    if (drawListener != null) drawListener.onAdShow();
                    if (feedListener != null) feedListener.onAdShow();
                    if (playListener != null) playListener.onVideoPlayStart();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            box.setOnClickListener(v -> {
                if (drawListener != null) drawListener.onAdClicked();
                if (feedListener != null) feedListener.onAdClicked();
            });
            view = box;
        }
        return view;
    }

    /** The splash page: the ad's box; tapping it is the click. */
    public static class SplashFragment extends Fragment {
        StandInAd ad;
        SplashScreenAdInteractionListener listener;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View box = ad.view(inflater.getContext());
            box.setOnClickListener(v -> listener.onAdClicked());
            return box;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            listener.onAdShowStart();
            view.postDelayed(() -> {
                if (isAdded()) listener.onAdShowEnd();
            }, 3000);
        }
    }
}
