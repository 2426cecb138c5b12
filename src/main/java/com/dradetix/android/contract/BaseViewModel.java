/*
 * Contract that declares no methods beyond those it inherits from DeviceApi.
 */
package com.dradetix.android.contract;

import com.dradetix.android.mvp.model.base.DeviceApi;

public interface BaseViewModel extends DeviceApi {
}
