package com.draralio.sdk.ui.download.db;

/**
 * One row of the v1 download table: the v2 row plus the ad's url data and the install time.
 */
public class DBEntity extends com.draralio.sdk.ylad.download.db.DBEntity {
    /**
     * Extra fields of the v1 row. The rest of the row comes from the parent class.
     */
    private String urlData;
    private long installTime;

    public String getUrlData() {
        return urlData;
    }

    public void setUrlData(String urlData) {
        this.urlData = urlData;
    }

    public void setInstallTime(long installTime) {
        this.installTime = installTime;
    }
}
