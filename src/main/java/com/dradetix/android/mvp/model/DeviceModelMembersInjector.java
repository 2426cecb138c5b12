package com.dradetix.android.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import e.b_2;

/**
 * Static setters that write straight into DeviceModel fields, used by DeviceModelFactory after
 * construction.
 */
public final class DeviceModelMembersInjector implements b_2<DeviceModel> {
    public static void setGson(DeviceModel instance, Gson gson) {
        instance.gson = gson;
    }

    public static void setApplication(DeviceModel instance, Application application) {
        instance.application = application;
    }
}
