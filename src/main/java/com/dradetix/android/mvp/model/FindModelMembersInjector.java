package com.dradetix.android.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import e.b_2;

/**
 * Static setters that write straight into FindModel fields, used by FindModelFactory after
 * construction.
 */
public final class FindModelMembersInjector implements b_2<FindModel> {
    public static void setGson(FindModel instance, Gson gson) {
        instance.gson = gson;
    }

    public static void setApplication(FindModel instance, Application application) {
        instance.application = application;
    }
}
