package com.draralio.sdk.ui.ad.entity.mt;

import com.draralio.sdk.entity.MediaInfo;

/**
 * Extra data of an ad (YLAdEntity's ext): the ad server's extra data plus the list ads'
 * little-video fields (the video it stands in for, the floating "cool" image) and the local
 * download flags.
 */
public class ExtraData extends com.draralio.sdk.ylad.entity.ExtraData {
    private Cool cool;
    private MediaInfo video;
    /**
     * Transient, so Gson leaves it out when writing the extra data.
     */
    private transient boolean reported;

    public Cool getCool() {
        // Never returns null; a missing cool object gives all-zero values.
        if (cool == null) {
            cool = new Cool();
        }
        return cool;
    }

    public MediaInfo getVideo() {
        return video;
    }

    public void setVideo(MediaInfo video) {
        this.video = video;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    /**
     * Size (w, h, dp), placement mode p and offset (x, y, dp) of the floating image.
     */
    public static class Cool implements java.io.Serializable {
        /**
         * All 0 when the config has no cool object.
         */
        public int w, h, p, x, y;
    }

    /**
     * How far the download of the ad's app has come.
     */
    public static class Download {
        boolean begin, ready_install, install, active;

        public boolean isBegin() {
            return begin;
        }

        public boolean isReady_install() {
            return ready_install;
        }

        public boolean isInstall() {
            return install;
        }

        public boolean isActive() {
            return active;
        }
    }
}
