/*
 * Model contract adding nothing beyond the methods inherited from DeviceApi.
 */
package com.dradetix.android.contract;

import com.dradetix.android.mvp.model.base.DeviceApi;

public interface AppBaseModel extends DeviceApi {
}
