package com.dradetix.android;

import com.dradetix.android.app.util.AlarmScheduler;
import com.dradetix.baseproject.base.BaseApplication;
import com.dradetix.baseproject.util.AppComponentHolder;
import com.jess.arms.di.component.AppComponent;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Runs the host app with its calls answered by a MockWebServer; io and main thread work runs at
 * once on the test thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostTestApp.class)
public abstract class HostTestCase {
    protected MockWebServer server;

    @Before
    public void startServer() throws Exception {
        AlarmScheduler.stop();
        HostTestApp.errors.clear();
        server = new MockWebServer();
        QueueDispatcher dispatcher = new QueueDispatcher();
        dispatcher.setFailFast(true);
        server.setDispatcher(dispatcher);
        server.start();
        HostTestApp.server = server;
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void stopServer() throws Exception {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        server.shutdown();
    }

    protected AppComponent app() {
        return BaseApplication.getInstance().getAppComponent();
    }

    protected AppComponentHolder prefs() {
        return AppComponentHolder.getInstance();
    }

    protected void reply(String json) {
        server.enqueue(new MockResponse().setBody(json));
    }

    protected RecordedRequest request() throws InterruptedException {
        return server.takeRequest(5, TimeUnit.SECONDS);
    }
}
