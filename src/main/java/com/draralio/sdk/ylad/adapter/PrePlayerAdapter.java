/*
 * Renders a pre-roll style player ad from its first material: a video with an optional cover
 * image, or else a plain image, sized to full width by 16:9. A countdown overlay on top shows the
 * seconds left and when closing becomes possible. A job on the main dispatcher lowers both
 * counters on each run. At zero time it reports completion if player data exists, signals time
 * over and destroys the engine. The overlay click closes the ad once the skip counter is spent.
 * onPause and onResume stop and restart the job with the same counters, and onDestroy cancels it
 * and zeroes time.
 */
package com.draralio.sdk.ylad.adapter;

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
import com.draralio.sdk.uibase.util.ImageLoader;
import com.draralio.sdk.ylad.R;
import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.entity.YLAdEntity;
import com.draralio.sdk.ylad.player.AdPlayerEngine;
import com.draralio.sdk.ui.ad.ylad.view.AdRelativeLayout;

public class PrePlayerAdapter extends AdPlayerAdapter {

    private TextView totalText;
    private TextView skipText;
    private Job job;
    /**
     * time is the remaining countdown in seconds and skip is the number of runs left before
     * closing is allowed. Both are kept across pause and resume.
     */
    private int time;
    private int skip;

    public PrePlayerAdapter(YLInnerAdListener listener) {
        super(listener);
    }

    @Override
    public void onPrepared(YLAdEntity ad, PlayData data) {
        super.onPrepared(ad, data);
        // A configured total below 1 makes the countdown follow the media: 20000 ms gives 20
        // seconds, and a duration of 0 falls back to 15000, which gives 15. The job reads this
        // field on each run, so the overlay picks up the new value.
        if (ad.getExtraData().getConf().getVideo_total() < 1) {
            time = (int) ((data.getDuration() > 0 ? data.getDuration() : 15000) / 1000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (job != null) {
            job.cancel();
            job = null;
        }
        // With time at zero, onResume no longer restarts the countdown after destruction.
        time = 0;
    }

    @Override
    public void onRender(ViewGroup container, YLAdEntity ad) {
        if (ad.getMaterials() == null || ad.getMaterials().isEmpty()) {
            FSLogcat.e("YL_AD_ADAPTER", "没有广告素材，渲染失败 has no material");
            return;
        }
        // The container is cleared before it is made visible, so old content never shows alongside
        // the new view.
        container.removeAllViewsInLayout();
        container.setVisibility(View.VISIBLE);
        RelativeLayout imageItem = new AdRelativeLayout(container.getContext());
        container.addView(imageItem);
        // Only the first material matters. Any non-null video URL selects the player path, even
        // when an image URL is also present.
        YLAdEntity.Material image = ad.getMaterials().get(0);
        if (image.getVideoUrl() != null) {
            ImageView imageView = null;
            if (!TextUtils.isEmpty(image.getImgUrl())) {
                imageView = new ImageView(imageItem.getContext());
            }
            // The height is screen width times 9 / 16 in integer math: 720 px wide gives 6480 / 16
            // = 405 px.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, FSScreen.getScreenWidth(container.getContext()) * 9 / 16);
            // The optional cover is handed to the engine, then added to the same layout after the
            // player, with matching size.
            AdPlayerEngine adPlayer = createAdPlayer(imageItem, imageView);
            adPlayer.play(ad, false, layoutParams);
            if (imageView != null) {
                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, FSScreen.getScreenWidth(container.getContext()) * 9 / 16);
                imageItem.addView(imageView, layoutParams);
                ImageLoader.load(imageView, image.getImgUrl());
            }
            // The countdown overlay is added after the media, so it draws above it.
            addTimeView(imageItem, ad.getExtraData().getConf().getVideo_total(), ad.getExtraData().getConf().getFront_skip());
        } else if (!TextUtils.isEmpty(image.getImgUrl())) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, FSScreen.getScreenWidth(container.getContext()) * 9 / 16);
            ImageView imageView = new ImageView(imageItem.getContext());
            imageItem.addView(imageView, layoutParams);
            ImageLoader.load(imageView, image.getImgUrl());
            addTimeView(imageItem, ad.getExtraData().getConf().getVideo_total(), ad.getExtraData().getConf().getFront_skip());
        } else {
            FSLogcat.e("YL_AD_ADAPTER", "没有广告素材，渲染失败 has no image");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //暂停计时任务，保留剩余时间，恢复时重新启动
        if (job != null && time > 0) {
            job.cancel();
            job = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The saved counters are reused. A skip already at or below zero shows only the label.
        if (time > 0) {
            startTimeTask(time, skip);
        }
    }

    /**
     * The overlay is aligned to the parent's right edge with 10 dp top and right margins. A total
     * below 1 falls back to 15 and a skip below 1 to 5, before the countdown starts.
     */
    private void addTimeView(RelativeLayout container, int time, int skip) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int px = FSScreen.dip2px(container.getContext(), 10);
        params.setMargins(0, px, px, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        View layout = LayoutInflater.from(container.getContext()).inflate(R.layout.yl_ad_layout_pre, container, false);
        container.addView(layout, params);
        totalText = layout.findViewById(R.id.ad_total_time);
        skipText = layout.findViewById(R.id.ad_skip_time);
        if (time < 1) {
            time = 15;
        }
        if (skip < 1) {
            skip = 5;
        }
        startTimeTask(time, skip);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This checks the live skip field. Taps before the counter reaches zero are
                // ignored. After that, a skip is reported only while a job exists, and the engine
                // is destroyed in both cases.
                if (PrePlayerAdapter.this.skip <= 0) {
                    if (job != null) {
                        listener.onSkip(202, true, entity);
                    }
                    engine.onDestroy();
                }
            }
        });
    }

    /**
     * Sets both counters and the texts before scheduling. Any old job is cancelled first, so two
     * countdowns never run together.
     */
    private void startTimeTask(int totalTime, int skipTime) {
        time = totalTime;
        skip = skipTime;
        totalText.setText(time + "s");
        String a = "";
        // A counter at zero or below leaves the number out and shows only the label.
        if (skip > 0) {
            a = a + skip;
        }
        String skipTextStr = String.format("%s  关闭广告", a);
        skipText.setText(skipTextStr);
        if (job != null) {
            job.cancel();
        }
        job = YLCoroutineScope.instance.executeTime(Dispatcher.MAIN, new Runnable() {
            @Override
            public void run() {
                time--;
                skip--;
                totalText.setText(time + "s");
                String a = "";
                if (skip > 0) {
                    a = a + skip;
                }
                String str = String.format("%s  关闭广告", a);
                skipText.setText(str);
                // For example, with time 15 the fifteenth run reaches 0 and ends the ad. The job
                // check skips this once the job has been cleared.
                if (time <= 0 && job != null) {
                    // A player exists only for video materials, so completion is reported only
                    // when it holds playback data.
                    if (getAdPlayer() != null && getAdPlayer().data != null) {
                        PrePlayerAdapter.this.onComplete(entity, getAdPlayer().data);
                    }
                    listener.onTimeOver(202, true, entity);
                    engine.onDestroy();
                }
            }
        }, 990);
    }
}
