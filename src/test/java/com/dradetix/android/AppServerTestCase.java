package com.dradetix.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dradetix.android.app.util.AlarmScheduler;
import com.dradetix.baseproject.base.BaseApplication;
import com.dradetix.baseproject.util.AppComponentHolder;

import java.util.Collections;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import standin.appserver.AppServer;

/**
 * Runs the host app against a fresh app server stand-in, reached through the app's own server
 * setting; io and main thread work runs at once on the test thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTestApp.class)
public abstract class AppServerTestCase {
    protected AppServer server;

    @Before
    public void startServer() {
        // Stops alarm checks left running by an earlier test before its prefs and server are
        // replaced.
        AlarmScheduler.stop();
        // The list is static, so without this it would still hold the previous test's errors.
        HostTestApp.errors.clear();
        server = new AppServer();
        System.setProperty(BaseApplication.SERVER_SETTING, server.baseUrl());
        // Trampoline runs io and main-thread work at once on the calling thread, so results are in
        // place when a call returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void stopServer() {
        // Removes every RxJava handler, including a computation scheduler that a test set for
        // itself.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        System.clearProperty(BaseApplication.SERVER_SETTING);
        server.stop();
    }

    protected AppComponentHolder prefs() {
        return AppComponentHolder.getInstance();
    }

    /** Logs the phone number in as the app stores a login: the stand-in's token and the user info. */
    protected AppServer.Account login(String mobile) {
        AppServer.Account account = server.accountOf(mobile);
        prefs().put("sp_user_token", account.token);
        prefs().put("sp_user_info", Collections.singletonMap("mobile", mobile));
        return account;
    }

    /**
     * ButterKnife lets one click through until the main looper runs again, so it is run after
     * each click.
     */
    protected static void click(View view) {
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the intent off the queue; returns null when no activity was started.
     */
    protected static String next(Activity activity) {
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
