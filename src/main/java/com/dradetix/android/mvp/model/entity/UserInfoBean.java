/*
 * A user record that can travel as Serializable or as Parcelable. The Parcel form writes six
 * strings in a fixed order, and the Parcel constructor reads them back in that same order.
 */
package com.dradetix.android.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class UserInfoBean implements Serializable, Parcelable {

    private String id;
    private String code;
    private String mobile;
    private String deviceId;
    private String customerCode;
    private String amount;

    /**
     * The read order must match writeToParcel exactly: id, code, mobile, deviceId, customerCode,
     * amount. Reordering either side shifts values into the wrong fields.
     */
    protected UserInfoBean(Parcel in) {
        id = in.readString();
        code = in.readString();
        mobile = in.readString();
        deviceId = in.readString();
        customerCode = in.readString();
        amount = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel. newArray returns an array of the
     * given size with every slot null.
     */
    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel in) {
            return new UserInfoBean(in);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String ids) {
        this.id = ids;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel writes and reads null strings as null, so unset fields survive a round trip.
        dest.writeString(id);
        dest.writeString(code);
        dest.writeString(mobile);
        dest.writeString(deviceId);
        dest.writeString(customerCode);
        dest.writeString(amount);
    }
}
