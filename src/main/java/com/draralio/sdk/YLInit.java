package com.draralio.sdk;

import android.content.Context;

import com.draralio.sdk.common.BaseApp;
import com.draralio.sdk.net.request.YLInitRequest;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.user.YLUser;

/**
 * Entry of the SDK. The host sets its credentials and calls build(context) once, e.g.
 * YLInit.getInstance().setAccessKey(key).setAppId(id).setAppKey(appKey).build(application);
 * requests made before that are refused.
 */
public class YLInit {
    /**
     * Set in build before the boot request and the token check, so both run as requests of an
     * initialized SDK.
     */
    public static boolean hasInit = false;
    private static final YLInit instance = new YLInit();
    private String accessKey;
    /**
     * Stays 0 until setAppId is called.
     */
    private long appId;
    private String appKey;

    public static YLInit getInstance() {
        return instance;
    }

    /**
     * The setters return this so they can be chained before build.
     */
    public YLInit setAccessKey(String accessKey) {
        this.accessKey = accessKey;
        return this;
    }

    public YLInit setAppId(long appId) {
        this.appId = appId;
        return this;
    }

    public YLInit setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public long getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    /**
     * Keeps the application context, starts reporting, fetches the boot config (which then loads
     * the ad config) and checks the saved user's token.
     */
    public void build(Context context) {
        // Done first, because the steps after it can reach the context through BaseApp.get().
        BaseApp.set(context);
        YLReport.instance().init(context);
        hasInit = true;
        YLInitRequest.instance().init();
        YLUser.getInstance().checkToken();
    }
}
