/*
 * Empty model that inherits all its behaviour from BaseDeviceModel and satisfies BaseViewModel
 * without adding methods. The repository manager goes straight to the superclass.
 */
package com.dradetix.android.mvp.model;

import android.app.Application;

import com.dradetix.android.contract.BaseViewModel;
import com.dradetix.android.mvp.model.base.BaseDeviceModel;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

public class DeviceModel extends BaseDeviceModel implements BaseViewModel {

    Gson gson;
    Application application;

    public DeviceModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
