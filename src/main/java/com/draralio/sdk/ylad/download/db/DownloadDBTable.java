package com.draralio.sdk.ylad.download.db;

/**
 * Column names of the ad download tables: the slot ads' table (ylad) and the list ads' table
 * (ui.download.db), which has url_data and install_time instead of down_data and down_hash.
 */
public enum DownloadDBTable {
    /**
     * value is the SQL column name. Changing one breaks reading rows already stored on devices.
     */
    TABLE_ID("id"),
    TABLE_DOWN_DATA("down_data"),
    TABLE_URL("url"),
    TABLE_APP_NAME("app_name"),
    TABLE_PACKAGE("package"),
    TABLE_STATE("state"),
    TABLE_DOWN_HASH("down_hash"),
    TABLE_PATH("path"),
    TABLE_URL_DATA("url_data"),
    TABLE_INSTALL_TIME("install_time");

    public final String value;

    DownloadDBTable(String value) {
        this.value = value;
    }
}
