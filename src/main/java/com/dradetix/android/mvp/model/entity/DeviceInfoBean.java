/*
 * The device status record returned by the device info query. It holds the id, last offline and
 * last online values as strings, and an integer net status.
 */
package com.dradetix.android.mvp.model.entity;

public class DeviceInfoBean {
    private String deviceId;
    private String lastOffline;
    private String lastOnline;

    // 设备网络状态, 1为在线
    private int netStatus;

    public String getDeviceId() {
        return deviceId;
    }

    public String getLastOffline() {
        return lastOffline;
    }

    public String getLastOnline() {
        return lastOnline;
    }

    public int getNetStatus() {
        return netStatus;
    }

    /**
     * Only the exact value 1 counts as online; 0 or any other status reads as offline.
     */
    public boolean isDeviceOnline() {
        return netStatus == 1;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLastOffline(String lastOffline) {
        this.lastOffline = lastOffline;
    }

    public void setLastOnline(String lastOnline) {
        this.lastOnline = lastOnline;
    }

    public void setNetStatus(int netStatus) {
        this.netStatus = netStatus;
    }
}
