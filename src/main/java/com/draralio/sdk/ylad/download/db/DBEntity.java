/*
 * Holds one saved download record, with a field for each column DownloadSQLiteHelper reads and
 * writes, plus a public count field that the helper does not store.
 */
package com.draralio.sdk.ylad.download.db;

public class DBEntity {

    private String appName;
    private String adDownData;
    private String url;
    private String reqID;
    private String packageName;
    private int state;
    private String downHash;
    private String apkPath;
    public int count;

    /**
     * The appName, adDownData, url, packageName and apkPath getters replace a null field with an
     * empty string and keep it, so they never return null; getDownHash and getReqID can return
     * null.
     */
    public String getAdDownData() {
        if (adDownData == null)
            adDownData = "";
        return adDownData;
    }

    public String getApkPath() {
        if (apkPath == null)
            apkPath = "";
        return apkPath;
    }

    public String getAppName() {
        if (appName == null)
            appName = "";
        return appName;
    }

    public String getDownHash() {
        return downHash;
    }

    public String getPackageName() {
        if (packageName == null)
            packageName = "";
        return packageName;
    }

    /**
     * Null when selectByPackage found no row; DownloadSQLiteHelper.insert treats a null or empty
     * value as no stored row.
     */
    public String getReqID() {
        return reqID;
    }

    public int getState() {
        return state;
    }

    public String getUrl() {
        if (url == null)
            url = "";
        return url;
    }

    public void setAdDownData(String adDownData) {
        this.adDownData = adDownData;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDownHash(String downHash) {
        this.downHash = downHash;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setReqID(String reqID) {
        this.reqID = reqID;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
