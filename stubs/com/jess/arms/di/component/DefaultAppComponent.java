/*
 * Stand-in for MVPArms (com.jess.arms): the app component, built once by the Application with its
 * API base URL, its HTTP client and its error listener.
 */
package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;
import com.jess.arms.integration.cache.Cache;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.OkHttpClient;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public class DefaultAppComponent implements AppComponent {
    private final Application application;
    private final Gson gson = new Gson();
    private final RxErrorHandler rxErrorHandler;
    private final ImageLoader imageLoader = new ImageLoader();
    private final AppManager appManager;
    private final IRepositoryManager repositoryManager;
    private final Cache<String, Object> extras = new Cache<>();

    public DefaultAppComponent(Application application, String baseUrl, OkHttpClient client,
                               ResponseErrorListener errorListener) {
        this.application = application;
        this.rxErrorHandler = new RxErrorHandler(application, errorListener);
        this.appManager = new AppManager(application);
        this.repositoryManager = new RepositoryManager(application, baseUrl, client, gson);
    }

    @Override
    public Application application() {
        return application;
    }

    @Override
    public Gson gson() {
        return gson;
    }

    @Override
    public RxErrorHandler rxErrorHandler() {
        return rxErrorHandler;
    }

    @Override
    public ImageLoader imageLoader() {
        return imageLoader;
    }

    @Override
    public AppManager appManager() {
        return appManager;
    }

    @Override
    public IRepositoryManager repositoryManager() {
        return repositoryManager;
    }

    @Override
    public Cache<String, Object> extras() {
        return extras;
    }
}
