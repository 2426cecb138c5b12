package com.dradetix.baseproject.base;

import android.app.Application;
import android.text.TextUtils;

import com.collecting.audiohelper.R;
import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.component.DefaultAppComponent;
import com.jess.arms.utils.ArmsUtils;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import timber.log.Timber;

/**
 * The application: reachable from anywhere through getInstance(), and the holder of the MVPArms
 * app component.
 */
public class BaseApplication extends Application implements App {
    /** The setting that sends every request to one server (scheme, host and port; paths kept). */
    public static final String SERVER_SETTING = "audiohelper.server";
    private static BaseApplication instance;
    private AppComponent appComponent;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appComponent = new DefaultAppComponent(this, getBaseUrl(), createHttpClient(), getResponseErrorListener());
    }

    @Override
    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * The base URL of the relative API paths.
     */
    protected String getBaseUrl() {
        return getString(R.string.base_api_url);
    }

    /**
     * The HTTP client of every API call.
     */
    protected OkHttpClient createHttpClient() {
        return new OkHttpClient.Builder().addInterceptor(chain ->
                chain.proceed(chain.request().newBuilder().url(toServer(chain.request().url())).build())).build();
    }

    /** The server setting's URL, or null when it is not set. */
    public static HttpUrl serverSetting() {
        return HttpUrl.parse(System.getProperty(SERVER_SETTING, ""));
    }

    /**
     * The URL sent to the server setting's scheme, host and port, its path kept; as it is when the
     * setting is not set.
     */
    public static HttpUrl toServer(HttpUrl url) {
        HttpUrl server = serverSetting();
        return server == null ? url
                : url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
    }

    /**
     * Where the errors of the app's ErrorHandleSubscribers go: logged, and their message shown.
     */
    protected ResponseErrorListener getResponseErrorListener() {
        return (context, t) -> {
            Timber.w(t);
            if (!TextUtils.isEmpty(t.getMessage())) {
                ArmsUtils.snackbarText(t.getMessage());
            }
        };
    }
}
