/*
 * Shows a post-roll ad in the given layout, either a video with an optional poster image or a
 * still image alone, and places a countdown box in the top-right corner. onRender takes the first
 * material and starts the base adapter's player when that material has a video. It then calls
 * addTimeView, which inflates the countdown views and schedules a task on the main dispatcher.
 * That task and the box's click handler share the time and skip counters. When time reaches zero,
 * the ad is reported complete and the listener hears that time is over. Once skip reaches zero, a
 * tap skips the ad. Pause cancels the task, and resume restarts it from the counts that remain.
 */
package com.draralio.sdk.ui.ad.ylad.engine.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draralio.sdk.common.executor.Dispatcher;
import com.draralio.sdk.common.executor.Job;
import com.draralio.sdk.common.executor.YLCoroutineScope;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.player.entity.PlayData;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.ui.ad.ylad.YLAdListener;
import com.draralio.sdk.ui.ad.ylad.view.AdRelativeLayout;
import com.draralio.sdk.uibase.util.ImageLoader;

public class PostPlayerAdapter extends AdPlayerAdapter<AdRelativeLayout> {

    /**
     * Seconds left on the countdown. It comes from the configured total or from the video length
     * in onPrepared, and is reset to 0 on destroy so that onResume does not restart the timer.
     */
    private int time;
    /**
     * Seconds until skipping is allowed. It keeps falling below zero, and the click handler acts
     * only when it is 0 or less.
     */
    private int skip;
    private Job job;
    private TextView totalText;
    private TextView skipText;

    public PostPlayerAdapter(AdRelativeLayout parent, YLAdListener listener) {
        super(parent, listener);
    }

    /**
     * Needs addTimeView to have bound totalText and skipText first. Any held job is cancelled so
     * that only one countdown runs.
     */
    private void startTimeTask(int total, int skip) {
        this.time = total;
        this.skip = skip;
        totalText.setText(time + "s");
        // When skip is 0 or less, the number is dropped and only the fixed label is shown; with
        // skip 5 the label is preceded by "5".
        skipText.setText(String.format("%s  关闭广告", ((this.skip)>0?this.skip+"":"")));
        if (job != null) {
            job.cancel();
        }
        job = YLCoroutineScope.instance.executeTime(Dispatcher.MAIN, new Runnable() {
            @Override
            public void run() {
                // Each run removes one second from both counters: with total 15 and skip 5, the
                // box reads 14s and 4 after the first run.
                time--;
                PostPlayerAdapter.this.skip--;
                totalText.setText(time + "s");
                skipText.setText(String.format("%s  关闭广告", ((PostPlayerAdapter.this.skip)>0?PostPlayerAdapter.this.skip+"":"")));
                if (time <= 0) {
                    if (job != null) {
                        // Completion is reported only when a player with play data exists, so an
                        // image-only ad skips the report but still notifies the listener.
                        if (getAdPlayer() != null && getAdPlayer().data != null) {
                            onComplete(entity, getAdPlayer().data);

                        }
                        listener.onTimeOver(202, true, entity);
                        // Destroys the whole engine, not just this adapter.
                        engine.onDestroy();
                    }
                }
            }
        }, 990);
    }

    public void addTimeView(RelativeLayout parent, int totalTime, int front_skip) {
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = FSScreen.dip2px(parent.getContext(), 10);
        layoutParams.setMargins(0, margin, margin, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        final View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.yl_layout_time_out, parent, false);
        parent.addView(layout, layoutParams);
        totalText = layout.findViewById(R.id.ad_total_time);
        skipText = layout.findViewById(R.id.ad_skip_time);

        // Values below 1 fall back to 15 seconds in total and 5 seconds before skipping; totalTime
        // 0 with front_skip 3 gives 15 and 3.
        int total = totalTime < 1 ? 15 : totalTime;
        int skip1 = front_skip < 1 ? 5 : front_skip;
        startTimeTask(total, skip1);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until the skip countdown has run out.
                if (skip <= 0) {
                    // The listener hears about the skip only while a job is held, but the engine
                    // is destroyed either way.
                    if (job != null) {
                        listener.onSkip(202, true, entity);
                    }
                    engine.onDestroy();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (job != null) {
            job.cancel();
            job = null;
        }
        time = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels only while time remains and keeps both counters, so onResume can continue from
        // them.
        if (job != null && time > 0) {
            job.cancel();
            job = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After onDestroy time is 0, so nothing restarts.
        if (time > 0) {
            startTimeTask(time, skip);
        }
    }

    @Override
    public void onRender(AdRelativeLayout parent, AdEntity adEntity) {
        // With no materials, the method returns before touching the parent, which is left as it
        // was.
        if (adEntity.getMaterials() == null || adEntity.getMaterials().isEmpty()) {
            FSLogcat.e("PlayerRenderAdapter", "has no ad info");
            return;
        }
        parent.setVisibility(View.VISIBLE);
        // Clears views from an earlier render so that countdown boxes and posters do not pile up.
        parent.removeAllViewsInLayout();
        AdEntity.Material material = adEntity.getMaterials().get(0);
        if (material.getVideo() != null) {
            ImageView posterImg = null;
            if (!TextUtils.isEmpty(material.getImg())) {
                posterImg = new ImageView(parent.getContext());
            }
            // The player and the poster fill the width at a 16:9 height: a screen 1080 px wide
            // gives 1080 * 9 / 16 = 607 px after integer division.
            RelativeLayout.LayoutParams playerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, FSScreen.getScreenWidth(parent.getContext()) * 9 / 16);
            createAdPlayer(parent, posterImg).play(adEntity, false, playerParams);
            // The poster is added after the player is started; in a RelativeLayout, later children
            // draw above earlier ones.
            if (posterImg != null) {
                RelativeLayout.LayoutParams posterParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, FSScreen.getScreenWidth(parent.getContext()) * 9 / 16);
                parent.addView(posterImg, posterParams);
                ImageLoader.load(posterImg, material.getImg());
            }
            // Reads the config through getExtraData().getConf(), so both must be present for any
            // video or image ad.
            addTimeView(parent, adEntity.getExtraData().getConf().getVideo_total(), adEntity.getExtraData().getConf().getFront_skip());
        } else if (!TextUtils.isEmpty(material.getImg())) {
            RelativeLayout.LayoutParams posterParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, FSScreen.getScreenWidth(parent.getContext()) * 9 / 16);
            ImageView posterImg = new ImageView(parent.getContext());
            parent.addView(posterImg, posterParams);
            ImageLoader.load(posterImg, material.getImg());
            addTimeView(parent, adEntity.getExtraData().getConf().getVideo_total(), adEntity.getExtraData().getConf().getFront_skip());
        } else {
            FSLogcat.e("PlayerRenderAdapter", "has no ad img");
        }
    }

    @Override
    public void onPrepared(AdEntity entity, PlayData data) {
        super.onPrepared(entity, data);
        // When the config gives no total, the countdown switches to the video's length in whole
        // seconds: 30500 ms gives 30, and a duration of zero or less falls back to 15000 ms, which
        // gives 15. The running task counts down from the new value on its next run.
        if (entity.getExtraData().getConf().getVideo_total() < 1) {
            time = (int) ((data.getDuration() > 0 ? data.getDuration() : 15000) / 1000);
        }
    }
}
