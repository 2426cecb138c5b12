/*
 * Serializable response wrapper holding a return code, a message and a nested Data payload; Data
 * carries the list of AdPageConfig entries, a weight string and the feed autoplay flag, with no
 * parsing or checks of its own.
 */
package com.draralio.sdk.ylad.entity;

import java.io.Serializable;
import java.util.List;

public class YLAdConfig implements Serializable {
    private String retcode;
    private String retmsg;
    private Data data;

    public Data getData() {
        return data;
    }

    public String getRetcode() {
        return retcode;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }

    public static class Data {
        /**
         * Stays null until setAd_list is called; unlike BottomConfig's map, its getter does not
         * create an empty list.
         */
        private List<AdPageConfig> ad_list;
        private String alli_weight;
        /**
         * Starts at 1 until setFeed_play is called.
         */
        private int feed_play=1;   //是否自动播放 0 否 1 是

        public List<AdPageConfig> getAd_list() {
            return ad_list;
        }

        public String getAlli_weight() {
            return alli_weight;
        }

        public int getFeed_play() {
            return feed_play;
        }

        public void setAd_list(List<AdPageConfig> ad_list) {
            this.ad_list = ad_list;
        }

        public void setAlli_weight(String alli_weight) {
            this.alli_weight = alli_weight;
        }

        public void setFeed_play(int feed_play) {
            this.feed_play = feed_play;
        }
    }

}
