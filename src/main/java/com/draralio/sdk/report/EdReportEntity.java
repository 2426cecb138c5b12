package com.draralio.sdk.report;

/**
 * Location sent with reports.
 */
public class EdReportEntity {
    /**
     * Unset coordinates are sent as 0.0, since Gson always writes primitive fields.
     */
    private double lat;
    private double lon;

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}
