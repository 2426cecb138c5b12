/*
 * Stand-in for MVPArms (com.jess.arms, not served by any reachable registry): the app component
 * under its shrunk name, as the copied Dagger code calls it.
 */
package com.jess.arms.b.a;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.cache.Cache;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The app-wide objects: application, Gson, error handler, image loader, activity manager,
 * repository manager and a cache for extra values.
 */
public interface a_2 {
    Application a();

    Gson b();

    RxErrorHandler c();

    com.jess.arms.c.e.c_2 d();

    com.jess.arms.d.e_2 f();

    com.jess.arms.d.j h();

    Cache<String, Object> i();
}
