/*
 * Models a configuration payload that Gson fills by field name: a startup domain list, a report
 * domain, an ad domain, per-service domains in ServiceDomain, and feature blocks for the mini-game
 * entry, the player and the search icon. The snake_case field names follow the payload keys, and
 * one key is remapped by annotation. The three feature blocks have getters but no setters here, so
 * their values come only from reflective filling such as Gson deserialization, and each stays null
 * when its key is absent.
 */
package com.draralio.sdk.entity;

import com.google.gson.annotations.SerializedName;

public class DomainEntity extends BaseEntity {
    /**
     * Kept as an array; getInit_domain hands back this same array rather than a copy, so a caller
     * that changes an element changes it here too.
     */
    private String[] init_domain;
    private String report_domain;
    private ServiceDomain service_domain;
    /**
     * The payload key is mini_game but the getter is getGameConfig; renaming this field would
     * break the mapping, while the getter name can change freely.
     */
    private GameConfig mini_game; // 小游戏接口
    private PlayConfig play;// 播放器配置参数
    private SearchConfig search; // 搜索icon配置参数
    private String ad_domain;


    public String getAd_domain() {
        return ad_domain;
    }

    public void setAd_domain(String ad_domain) {
        this.ad_domain = ad_domain;
    }


    public GameConfig getGameConfig() {
        return mini_game;
    }

    public static class GameConfig {
        /**
         * Integer flag whose meaning is left to callers; it reads as 0 when the key is absent.
         */
        private int display;
        private String icon_url;
        private String landing_url;

        public int getDisplay() {
            return display;
        }
        public String getIcon_url() {
            return icon_url;
        }
        public String getLanding_url() {
            return landing_url;
        }
    }


    public PlayConfig getPlayConfig() {
        return play;
    }

    public static class PlayConfig {
        private int watermark ;// 是否显示水印（0：不显示，1：显示）

        public int getWatermark() {
            return watermark;
        }
    }


    public SearchConfig getSearchConfig() {
        return search;
    }

    public static class SearchConfig {
        private int display; // 搜索扩散
        private String icon_url; // 搜索扩散图标地址

        public int getDisplay() {
            return display;
        }

        public String getIcon_url() {
            return icon_url;
        }
    }


    public String[] getInit_domain() {
        return init_domain;
    }

    public String getReport_domain() {
        return report_domain;
    }

    public ServiceDomain getService_domain() {
        return service_domain;
    }


    public void setInit_domain(String[] init_domain) {
        this.init_domain = init_domain;
    }

    public void setReport_domain(String report_domain) {
        this.report_domain = report_domain;
    }

    public void setService_domain(ServiceDomain service_domain) {
        this.service_domain = service_domain;
    }

    /**
     * 请按字母序
     */
    public static class ServiceDomain {
        private String adconf;
        private String comment;
        private String common;
        private String core;
        private String play;
        /**
         * static is a Java keyword, so the field is named stati and this annotation maps it back
         * to the payload key static; without it that value would never be read.
         */
        @SerializedName("static")
        private String stati;


        public String getAdconf() {
            return adconf;
        }

        public String getComment() {
            return comment;
        }

        public String getCommon() {
            return common;
        }

        public String getCore() {
            return core;
        }

        public String getPlay() {
            return play;
        }

        public String getStati() {
            return stati;
        }


        public void setAdconf(String adconf) {
            this.adconf = adconf;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setCommon(String common) {
            this.common = common;
        }

        public void setCore(String core) {
            this.core = core;
        }

        public void setPlay(String play) {
            this.play = play;
        }

        public void setStati(String stati) {
            this.stati = stati;
        }
    }


}
