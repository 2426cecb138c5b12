package com.draralio.sdk.common.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The one OkHttp client that every SDK request goes through.
 */
public class YLHttpClient {
    public static final YLHttpClient instance = new YLHttpClient();
    /**
     * Shared so connections and threads are pooled. A request gets 10 s to connect and 15 s for
     * each read or write.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build();

    public OkHttpClient getClient() {
        return client;
    }
}
