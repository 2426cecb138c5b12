package com.dradetix.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.dradetix.android.HostTestCase;
import com.dradetix.android.app.util.AlarmScheduler;
import com.dradetix.android.mvp.model.entity.ClockInfoBean;
import com.dradetix.baseproject.base.BaseApplication;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Payments read from notifications and alarm clock ticks both end as an upload that has the
 * device speak.
 */
public class NotifyChargeUploadTest extends HostTestCase {

    private void saveApps(boolean alipayOn) {
        prefs().putString("sp_app_notify_list", "[{\"app_name\":\"支付宝\",\"app_package\":\"com.eg.android.AlipayGphone\","
                + "\"channelCode\":\"ZFB\",\"notify\":" + alipayOn + "}]");
        prefs().putString("sp_device_id", "AB12");
        prefs().putString("sp_user_token", "tok");
    }

    private void post(String text) {
        Notification notification = new Notification.Builder(BaseApplication.getInstance(), "pay")
                .setContentTitle("支付宝").setContentText(text).build();
        StatusBarNotification sbn = new StatusBarNotification("com.eg.android.AlipayGphone", "com.eg.android.AlipayGphone",
                1, null, 0, 0, 0, notification, Process.myUserHandle(), 0);
        Robolectric.setupService(NotifyListenerService.class).onNotificationPosted(sbn);
    }

    private JsonObject uploaded() throws InterruptedException {
        RecordedRequest upload = request();
        assertEquals("/notify/upload", upload.getPath());
        return new JsonParser().parse(upload.getBody().readUtf8()).getAsJsonObject();
    }

    @Test
    public void alipayPaymentIsUploadedWithItsAmount() throws Exception {
        saveApps(true);
        reply("{\"status\":\"0\"}");

        post("你已成功收款12.50元");

        JsonObject params = uploaded();
        assertEquals("12.5", params.get("money").getAsString());
        assertEquals("ZFB", params.get("source").getAsString());
        assertEquals("AB12", params.get("deviceId").getAsString());
        assertTrue(params.get("playUrl").getAsString().endsWith("/zfb/spd5/pit5/vol5/per0/12.5.mp3"));
    }

    @Test
    public void switchedOffAppIsNotAnnounced() throws Exception {
        saveApps(false);

        post("你已成功收款12.50元");

        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void alarmClockTickAnnouncesTheTime() throws Exception {
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        prefs().put("sp_alarm_clock_list", Arrays.asList(new ClockInfoBean(hour, minute), new ClockInfoBean(hour, (minute + 1) % 60)));
        saveApps(true);
        reply("{\"status\":\"0\"}");
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);

        AlarmScheduler.startAlarmCheck(BaseApplication.getInstance());
        clock.advanceTimeBy(60, TimeUnit.SECONDS);

        JsonObject params = uploaded();
        assertEquals("-1", params.get("money").getAsString());
        assertTrue(params.get("playUrl").getAsString().startsWith("http://time.audio-host.example/"));
    }
}
