/*
 * Assigns Gson and Application directly to FindModel fields. FindModelFactory calls these right
 * after creating the model and before returning it.
 */
package com.dradetix.android.mvp.model;

import android.app.Application;

import com.google.gson.Gson;


public final class FindModelMembersInjector {
    public static void setGson(FindModel instance, Gson gson) {
        instance.gson = gson;
    }

    public static void setApplication(FindModel instance, Application application) {
        instance.application = application;
    }
}
