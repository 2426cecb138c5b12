/*
 * Empty model that inherits all its behaviour from BaseDeviceModel and satisfies AppBaseModel
 * without adding methods. The repository manager goes straight to the superclass.
 */
package com.dradetix.android.mvp.model;

import android.app.Application;

import com.dradetix.android.contract.AppBaseModel;
import com.dradetix.android.mvp.model.base.BaseDeviceModel;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

public class AboutModel extends BaseDeviceModel implements AppBaseModel {

    Gson gson;
    Application application;

    public AboutModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
