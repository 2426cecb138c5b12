/*
 * Holds on/off switches for each ad placement, plus per-network enable flags and a force flag,
 * read and written only through plain getters and setters. The six placement flags start true, so
 * a bean created without those values keeps every placement enabled. The network flags and the
 * force flag have no initializer, so they start false. Nothing in the class combines the flags;
 * any rule that links them lives in the code that reads them.
 */
package com.dradetix.android.entity;

public class AdvertConfigBean {
    private boolean splash = true;  //开屏广告
    private boolean profile = true;  //我的广告
    private boolean banner = true; //横幅广告
    private boolean interaction = true; //插屏广告
    private boolean brand = true; //开屏广告
    private boolean novel = true;  //小说全屏广告
    /**
     * No initializer, so this flag and the next three default to false until set.
     */
    private boolean csj; //是否启用穿山甲广告
    private boolean ylh; //是否启用优量汇广告
    private boolean admobile; //是否启用卓美吉广告
    private boolean force; //强制关闭所有广告

    public boolean isAdmobile() {
        return admobile;
    }

    public boolean isBanner() {
        return banner;
    }

    public boolean isBrand() {
        return brand;
    }

    public boolean isCsj() {
        return csj;
    }

    /**
     * Returns only the stored value; setting it does not change any other flag in this bean.
     */
    public boolean isForce() {
        return force;
    }

    public boolean isInteraction() {
        return interaction;
    }

    public boolean isNovel() {
        return novel;
    }

    public boolean isProfile() {
        return profile;
    }

    public boolean isSplash() {
        return splash;
    }

    public boolean isYlh() {
        return ylh;
    }

    public void setAdmobile(boolean admobile) {
        this.admobile = admobile;
    }

    public void setBanner(boolean banner) {
        this.banner = banner;
    }

    public void setBrand(boolean brand) {
        this.brand = brand;
    }

    public void setCsj(boolean csj) {
        this.csj = csj;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public void setInteraction(boolean interaction) {
        this.interaction = interaction;
    }

    public void setNovel(boolean novel) {
        this.novel = novel;
    }

    public void setProfile(boolean profile) {
        this.profile = profile;
    }

    public void setSplash(boolean splash) {
        this.splash = splash;
    }

    public void setYlh(boolean ylh) {
        this.ylh = ylh;
    }
}
