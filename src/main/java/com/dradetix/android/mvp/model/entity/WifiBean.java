/*
 * Wi-Fi credentials, an SSID and a password, that can be passed between Android components as a
 * Parcelable. The public constructor sets both values. The protected Parcel constructor reads them
 * back in the order that writeToParcel writes them.
 */
package com.dradetix.android.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class WifiBean implements Parcelable {
    private String ssid;
    private String password;

    public WifiBean(String ssid, String password) {
        this.ssid = ssid;
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public String getSsid() {
        return ssid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // ssid is written before password. The Parcel constructor must read them in that same
        // order, or the two values swap.
        dest.writeString(this.ssid);
        dest.writeString(this.password);
    }

    protected WifiBean(Parcel in) {
        this.ssid = in.readString();
        this.password = in.readString();
    }

    public static final Parcelable.Creator<WifiBean> CREATOR = new Parcelable.Creator<WifiBean>() {
        @Override
        public WifiBean createFromParcel(Parcel source) {
            return new WifiBean(source);
        }

        @Override
        public WifiBean[] newArray(int size) {
            return new WifiBean[size];
        }
    };
}
