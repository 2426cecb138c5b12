package com.draralio.sdk.ylad.entity;

import com.draralio.sdk.ylad.download.DownState;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Extra data of an ad from the ad server ("ext"): display settings, download and deep-link
 * tracking, play and buffer tracking. conf and down are created on first use; play, report, dp
 * and buffer stay null when the ad has none, which tells callers there is nothing to report.
 */
public class ExtraData implements Serializable {
    /**
     * Field names are the JSON keys. Renaming one breaks parsing.
     */
    private Conf conf;
    private Down down;
    private Dp dp;
    private Play play;
    private Report report;
    private List<Buffer> buffer;
    private int clktype;

    public Conf getConf() {
        // Never null, so callers read conf values without a check. An ad without conf gets null
        // strings and zeros.
        if (conf == null) {
            conf = new Conf();
        }
        return conf;
    }

    public Down getDown() {
        if (down == null) {
            down = new Down();
        }
        return down;
    }

    /**
     * Replaces the whole download block, including its local state.
     */
    public void setDown(Down down) {
        this.down = down;
    }

    public Dp getDp() {
        return dp;
    }

    public Play getPlay() {
        return play;
    }

    public Report getReport() {
        return report;
    }

    public List<Buffer> getBuffer() {
        return buffer;
    }

    /**
     * 0 when the ad sends no clktype.
     */
    public int getClktype() {
        return clktype;
    }

    public void setClktype(int clktype) {
        this.clktype = clktype;
    }

    /**
     * Display settings; video_total and front_skip are the countdown and skip delay in seconds.
     */
    public static class Conf implements Serializable {
        private String button_text;
        private String cp_head;
        private String down_hash;
        private String pkg;
        private String html_cover;
        private String thumbnail;
        private int video_total;
        private int front_skip;

        public String getButton_text() {
            return button_text;
        }

        public String getCp_head() {
            return cp_head;
        }

        /**
         * DownEvent receivers match their ad by this value. It is also stored in the table's
         * down_hash column.
         */
        public String getDown_hash() {
            return down_hash;
        }

        public void setDown_hash(String down_hash) {
            this.down_hash = down_hash;
        }

        /**
         * Stored in the table's package column.
         */
        public String getPkg() {
            return pkg;
        }

        public void setPkg(String pkg) {
            this.pkg = pkg;
        }

        public String getHtml_cover() {
            return html_cover;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public int getVideo_total() {
            return video_total;
        }

        public int getFront_skip() {
            return front_skip;
        }
    }

    /**
     * Download tracking URLs per step, plus the local download state of the app.
     */
    public static class Down implements Serializable {
        private List<String> begin;
        private List<String> finish;
        private List<String> ready_install;
        private List<String> install;
        private List<String> active;
        private HashMap<String, String> header;
        /**
         * transient: Java serialization and Gson both skip it. An ad arriving through an Intent
         * therefore starts as NONE with no path and progress 0, and the table keeps state and path
         * in their own columns.
         */
        private transient DownState state;
        private transient String localPath;
        private transient int progress;

        public List<String> getBegin() {
            return begin;
        }

        public List<String> getFinish() {
            return finish;
        }

        public List<String> getReady_install() {
            return ready_install;
        }

        public List<String> getInstall() {
            return install;
        }

        public List<String> getActive() {
            return active;
        }

        public HashMap<String, String> getHeader() {
            // Never null, since the download service iterates it without a check.
            if (header == null) {
                header = new HashMap<>();
            }
            return header;
        }

        public DownState getState() {
            // Null after deserialization because the field is transient, so it reads as NONE.
            if (state == null) {
                state = DownState.NONE;
            }
            return state;
        }

        public void setState(DownState state) {
            this.state = state;
        }

        public String getLocalPath() {
            return localPath;
        }

        public void setLocalPath(String localPath) {
            this.localPath = localPath;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }
    }

    /**
     * Deep-link tracking URLs.
     */
    public static class Dp implements Serializable {
        private List<String> begin;
        private List<String> finish;
        private List<String> fail;

        public List<String> getBegin() {
            return begin;
        }

        public List<String> getFinish() {
            return finish;
        }

        public List<String> getFail() {
            return fail;
        }
    }

    /**
     * Video play tracking URLs.
     */
    public static class Play implements Serializable {
        private List<String> begin;
        private List<String> pause;
        private List<String> resume;
        private List<String> finish;
        private List<String> fail;

        public List<String> getBegin() {
            return begin;
        }

        public List<String> getPause() {
            return pause;
        }

        public List<String> getResume() {
            return resume;
        }

        public List<String> getFinish() {
            return finish;
        }

        public List<String> getFail() {
            return fail;
        }
    }

    /**
     * Skip and close tracking URLs.
     */
    public static class Report implements Serializable {
        private List<String> skip;
        private List<String> close;

        public List<String> getSkip() {
            return skip;
        }

        public List<String> getClose() {
            return close;
        }
    }

    /**
     * URLs to call once playback passes time seconds.
     */
    public static class Buffer implements Serializable {
        private int time;
        private List<String> url;
        /**
         * Not serialized, so every deserialized copy starts as not reported.
         */
        private transient boolean reported;

        public int getTime() {
            return time;
        }

        public List<String> getUrl() {
            return url;
        }

        public boolean isReported() {
            return reported;
        }
    }
}
