/*
 * The body of a command payload; getPlayState returns its CurrentVolume as the response data.
 */
package com.dradetix.android.mvp.model.entity;

public class LotVolumeBean {
    private int CurrentVolume;

    public int getCurrentVolume() {
        return CurrentVolume;
    }

    public void setCurrentVolume(int currentVolume) {
        CurrentVolume = currentVolume;
    }
}
