/*
 * AppView contract whose one added method displays a device info bean.
 */
package com.dradetix.android.contract;

import com.dradetix.android.mvp.model.entity.DeviceInfoBean;
import com.dradetix.baseproject.base.AppView;

public interface DeviceInfoView extends AppView {

    void showDeviceInfo(DeviceInfoBean deviceInfoBean);

}
