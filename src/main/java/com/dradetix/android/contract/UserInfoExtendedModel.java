/*
 * Extends UserInfoModel without additions, inheriting getUserInfo and the DeviceApi methods.
 */
package com.dradetix.android.contract;

public interface UserInfoExtendedModel extends UserInfoModel {
}
