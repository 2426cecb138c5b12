/*
 * Stand-in for MVPArms (com.jess.arms): builds each Retrofit service once (OkHttp, Gson converter,
 * RxJava 2 call adapter) and each cache service once (io.rx_cache2.RxCache).
 */
package com.jess.arms.integration;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;

import io.rx_cache2.RxCache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RepositoryManager implements IRepositoryManager {
    private final Application application;
    private final Retrofit retrofit;
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    public RepositoryManager(Application application, String baseUrl, OkHttpClient client, Gson gson) {
        this.application = application;
        this.retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T obtainRetrofitService(Class<T> service) {
        return (T) services.computeIfAbsent(service, retrofit::create);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T obtainCacheService(Class<T> cache) {
        return (T) services.computeIfAbsent(cache, RxCache::using);
    }

    @Override
    public Context getContext() {
        return application;
    }
}
