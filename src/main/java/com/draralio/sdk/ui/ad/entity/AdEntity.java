package com.draralio.sdk.ui.ad.entity;

import android.view.View;

import com.draralio.sdk.ui.ad.core.AbsAdView;
import com.draralio.sdk.ylad.entity.YLAdEntity;

import java.util.List;

/**
 * A list ad: a slot placeholder from AdConfig (slot id, place in the list, third-party sources)
 * that, once loaded, carries the own server's creative (the YLAdEntity part) or the third-party
 * ad (load) and the view that shows it.
 */
public class AdEntity extends YLAdEntity {
    private String adSlotId;
    private String reqId;
    private String adPos;
    private String channelID;
    private int idx;
    private int index;
    private int position;
    private int is_loop;
    /**
     * A plain field, so it is serialised with the entity.
     */
    private int ad_effect;
    private List<AdSource> sources;
    private AdSource adSource;
    /**
     * Transient fields hold runtime state, which Gson leaves out when serialising.
     */
    private transient AbsAdView adView;
    private transient Object load;
    private transient boolean success, requesting, adShow, reported;
    private transient float with, height;
    private transient long currentTime, videoDuration;
    private transient OnExposeListener onExposeListener;
    private transient OnClickListener onClickListener;
    public transient boolean isLike;

    public String getAdSlotId() {
        return adSlotId;
    }

    public void setAdSlotId(String adSlotId) {
        this.adSlotId = adSlotId;
    }

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public String getAdPos() {
        return adPos;
    }

    public void setAdPos(String adPos) {
        this.adPos = adPos;
    }

    public String getChannelID() {
        return channelID;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getIs_loop() {
        return is_loop;
    }

    public void setIs_loop(int is_loop) {
        this.is_loop = is_loop;
    }

    public int getAd_effect() {
        return ad_effect;
    }

    public void setAd_effect(int ad_effect) {
        this.ad_effect = ad_effect;
    }

    public List<AdSource> getSources() {
        return sources;
    }

    public void setSources(List<AdSource> sources) {
        this.sources = sources;
    }

    /**
     * The source in use; the first source until one is set.
     */
    public AdSource getAdSource() {
        return adSource != null ? adSource : getFSource();
    }

    public void setAdSource(AdSource adSource) {
        this.adSource = adSource;
    }

    public AdSource getFSource() {
        return sources == null || sources.isEmpty() ? null : sources.get(0);
    }

    /**
     * The source after the one in use, wrapping to the first; callers stop when they get the
     * current or the first source back.
     */
    public AdSource getNextSource() {
        if (sources == null || sources.isEmpty()) {
            return null;
        }
        // A current source not in the list gives -1, so the result is the first. Example: 3
        // sources, current at 2, gives the one at 0.
        int i = sources.indexOf(getAdSource());
        return sources.get((i + 1) % sources.size());
    }

    /**
     * Alliance of the source in use, 202 for the own ad.
     */
    public int getAdAlli() {
        // Falls back to 202 when the entity has no source at all.
        return getAdSource() != null ? getAdSource().getAlli() : 202;
    }

    public AbsAdView getAdView() {
        return adView;
    }

    public void setAdView(AbsAdView adView) {
        this.adView = adView;
    }

    /**
     * The third-party ad object (or its view) behind this entity.
     */
    public Object getLoad() {
        return load;
    }

    public void setLoad(Object load) {
        this.load = load;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isRequesting() {
        return requesting;
    }

    public void setRequesting(boolean requesting) {
        this.requesting = requesting;
    }

    public boolean isAdShow() {
        return adShow;
    }

    public void setAdShow(boolean adShow) {
        this.adShow = adShow;
    }

    public boolean isReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    /**
     * Size of a third-party ad view; 0 while unknown.
     */
    public float getWith() {
        return with;
    }

    public void setWith(float with) {
        this.with = with;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setOnExposeListener(OnExposeListener onExposeListener) {
        this.onExposeListener = onExposeListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Tells the third-party ad that its view is on screen.
     */
    public void onExpose(View view) {
        if (onExposeListener != null) {
            onExposeListener.onExpose(view);
        }
    }

    /**
     * Hands a click to the third-party ad; false when it has no click handling.
     */
    public boolean onClick(View view) {
        // Without a listener the click is left to the caller.
        if (onClickListener == null) {
            return false;
        }
        onClickListener.onClick(view);
        return true;
    }

    public void destroy() {
        // Releases the third-party ad through its view, then drops the loaded object.
        if (adView != null) {
            adView.destroy();
        }
        // Dropped even without a view, so getLoad() is null afterwards.
        load = null;
    }

    public interface OnExposeListener {
        void onExpose(View view);
    }

    public interface OnClickListener {
        void onClick(View view);
    }
}
