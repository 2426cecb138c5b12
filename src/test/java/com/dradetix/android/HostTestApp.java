package com.dradetix.android;

import com.dradetix.android.app.AudioHelperApplication;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The app under test: every request, relative or to an absolute host, goes to the test's
 * MockWebServer, and the errors the app's subscribers meet are kept.
 */
public class HostTestApp extends AudioHelperApplication {
    public static MockWebServer server;
    public static final List<Throwable> errors = new ArrayList<>();

    @Override
    protected OkHttpClient createHttpClient() {
        return super.createHttpClient().newBuilder().addInterceptor(chain -> {
            if (server == null) {
                return chain.proceed(chain.request());
            }
            HttpUrl url = chain.request().url().newBuilder()
                    .scheme("http").host(server.getHostName()).port(server.getPort()).build();
            return chain.proceed(chain.request().newBuilder().url(url).build());
        }).build();
    }

    @Override
    protected ResponseErrorListener getResponseErrorListener() {
        return (context, t) -> errors.add(t);
    }
}
