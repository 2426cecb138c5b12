/*
 * Stand-in for MVPArms (com.jess.arms): the app component, built once by the Application with its
 * API base URL, its HTTP client and its error listener.
 */
package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.c.e.c_2;
import com.jess.arms.d.e_2;
import com.jess.arms.d.j;
import com.jess.arms.integration.RepositoryManager;
import com.jess.arms.integration.cache.Cache;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.OkHttpClient;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public class DefaultAppComponent implements AppComponent {
    private final Application application;
    private final Gson gson = new Gson();
    private final RxErrorHandler rxErrorHandler;
    private final c_2 imageLoader = new c_2();
    private final e_2 appManager;
    private final j repositoryManager;
    private final Cache<String, Object> extras = new Cache<>();

    public DefaultAppComponent(Application application, String baseUrl, OkHttpClient client,
                               ResponseErrorListener errorListener) {
        this.application = application;
        this.rxErrorHandler = new RxErrorHandler(application, errorListener);
        this.appManager = new e_2(application);
        this.repositoryManager = new RepositoryManager(application, baseUrl, client, gson);
    }

    @Override
    public Application a() {
        return application;
    }

    @Override
    public Gson b() {
        return gson;
    }

    @Override
    public RxErrorHandler c() {
        return rxErrorHandler;
    }

    @Override
    public c_2 d() {
        return imageLoader;
    }

    @Override
    public e_2 f() {
        return appManager;
    }

    @Override
    public j h() {
        return repositoryManager;
    }

    @Override
    public Cache<String, Object> i() {
        return extras;
    }
}
