/*
 * Writes Gson and Application directly into a DeviceModel's fields. DeviceModelFactory calls both
 * setters right after it constructs the model.
 */
package com.dradetix.android.mvp.model;

import android.app.Application;

import com.google.gson.Gson;


public final class DeviceModelMembersInjector {
    public static void setGson(DeviceModel instance, Gson gson) {
        instance.gson = gson;
    }

    public static void setApplication(DeviceModel instance, Application application) {
        instance.application = application;
    }
}
