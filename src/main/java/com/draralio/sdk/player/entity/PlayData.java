package com.draralio.sdk.player.entity;

import com.draralio.sdk.entity.Play;

import java.io.Serializable;
import java.util.List;

/**
 * State of one play: the video, its play list (the first entry is the one played) and the progress
 * the controller writes back while it plays. Serializable, since it travels in player messages.
 */
public class PlayData implements Serializable {
    /**
     * The only final field, so a PlayData stays bound to one video.
     */
    private final String videoId;
    private String taskId;
    private String title;
    private String prid;
    private String still;
    private String logId;
    private String referPage;
    /**
     * The first entry is the one played. Reordering the list changes both the selected entry and
     * the definition that reports carry.
     */
    private List<Play> playList;
    private long currentPos;
    private long duration;
    private int bufferPercent;
    private int videoWidth;
    private int videoHeight;
    private int what;
    private boolean mute;
    /**
     * Kept per play, so allowing mobile data for one video does not carry over to the next
     * PlayData.
     */
    private boolean allowMobilePlay;
    private boolean ignoreReport;

    public PlayData(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrid() {
        return prid;
    }

    public void setPrid(String prid) {
        this.prid = prid;
    }

    public String getStill() {
        return still;
    }

    public void setStill(String still) {
        this.still = still;
    }

    public String getLogId() {
        return logId;
    }

    public String getReferPage() {
        return referPage;
    }

    public List<Play> getPlayList() {
        return playList;
    }

    public void setPlayList(List<Play> playList) {
        this.playList = playList;
    }

    /**
     * The played entry, the first of the play list, or null while there is none.
     */
    public Play getSelectedPlay() {
        // A null list and an empty list both give null, so callers need only one check.
        return playList == null || playList.isEmpty() ? null : playList.get(0);
    }

    /**
     * Definition code of the played entry, or null while there is none.
     */
    public String getCurrentDefinition() {
        Play play = getSelectedPlay();
        // Reports made before a play list is set carry a null definition.
        return play == null ? null : play.getCode();
    }

    public long getCurrentPos() {
        return currentPos;
    }

    public void setCurrentPos(long currentPos) {
        this.currentPos = currentPos;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getBufferPercent() {
        return bufferPercent;
    }

    public void setBufferPercent(int bufferPercent) {
        this.bufferPercent = bufferPercent;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    /**
     * Last info code from the player; 0 on a plain progress tick.
     */
    public void setWhat(int what) {
        this.what = what;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isAllowMobilePlay() {
        return allowMobilePlay;
    }

    public void setAllowMobilePlay(boolean allowMobilePlay) {
        this.allowMobilePlay = allowMobilePlay;
    }

    public boolean isIgnoreReport() {
        return ignoreReport;
    }

    public void setIgnoreReport(boolean ignoreReport) {
        this.ignoreReport = ignoreReport;
    }

    /**
     * A replayed video is marked to be ignored and then sends no play reports.
     */
    public boolean isNeedReport() {
        // The exact inverse of ignoreReport. Set ignoreReport to silence reports; there is no
        // setter for this.
        return !ignoreReport;
    }
}
