package com.dradetix.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.CompoundButton;

import com.collecting.audiohelper.R;
import com.dradetix.android.AppServerTestCase;
import com.dradetix.android.app.util.AlarmScheduler;
import com.dradetix.android.mvp.model.entity.ClockInfoBean;
import com.dradetix.android.mvp.ui.activity.HomeActivity;
import com.dradetix.android.mvp.ui.activity.HomeActivityTest;
import com.dradetix.baseproject.base.BaseApplication;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Payments read from notifications and alarm clock ticks both end as a play command on the
 * user's device.
 */
public class NotifyChargeUploadTest extends AppServerTestCase {
    private static final String DEVICE = "AB12CD34EF56";

    @Before
    public void aUserWithADevice() {
        prefs().putBoolean("sp_use_guide_finish", true);
        server.accountOf("13800000000").deviceId = DEVICE;
    }

    private void postAlipay(String text) {
        Notification notification = new Notification.Builder(BaseApplication.getInstance(), "pay")
                .setContentTitle("支付宝").setContentText(text).build();
        StatusBarNotification sbn = new StatusBarNotification("com.eg.android.AlipayGphone", "com.eg.android.AlipayGphone",
                1, null, 0, 0, 0, notification, Process.myUserHandle(), 0);
        Robolectric.setupService(NotifyListenerService.class).onNotificationPosted(sbn);
    }

    private List<Map<String, Object>> played() {
        return server.home().played(DEVICE);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> playedParams(int index) {
        assertEquals("playtts", played().get(index).get("action"));
        return (Map<String, Object>) played().get(index).get("params");
    }

    @Test
    public void anAlipayPaymentAfterLoginIsPlayedOnTheDevice() {
        HomeActivityTest.loginToHome(server, "13800000000");
        // The personal sign whose speech was uploaded plays as the second clip.
        prefs().putString("sp_personal_sign", "老板好");
        prefs().putBoolean("sp_upload_customize_data", true);

        postAlipay("你已成功收款12.50元");

        Map<String, Object> params = playedParams(0);
        assertEquals("12.5", params.get("money"));
        assertEquals("ZFB", params.get("source"));
        assertTrue(params.get("url").toString().endsWith("/zfb/spd5/pit5/vol5/per0/12.5.mp3"));
        assertTrue(params.get("url2").toString().endsWith("/per0/%E8%80%81%E6%9D%BF%E5%A5%BD.mp3"));
    }

    @Test
    @Config(application = AudioHelperApplication.class)
    public void aPaymentUploadFailingOnItsIoThreadIsToldOnTheScreen() throws InterruptedException {
        HomeActivityTest.loginToHome(server, "13800000000");
        server.stop();
        RxJavaPlugins.setIoSchedulerHandler(null);
        List<Throwable> undelivered = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(undelivered::add);

        postAlipay("你已成功收款12.50元");
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null && undelivered.isEmpty(); i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(undelivered.isEmpty());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to connect"));
    }

    @Test
    public void alipaySwitchedOffOnThePermissionTabIsNotAnnounced() {
        HomeActivity home = HomeActivityTest.loginToHome(server, "13800000000");
        View limit = HomeActivityTest.clickTab(home, 1);
        ((CompoundButton) limit.findViewById(R.id.switch_ali_notify)).setChecked(false);

        postAlipay("你已成功收款12.50元");

        assertTrue(played().isEmpty());
    }

    @Test
    public void alarmClockTickAnnouncesTheTime() {
        prefs().putString("sp_user_token", server.accountOf("13800000000").token);
        prefs().putString("sp_device_id", DEVICE);
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        prefs().put("sp_alarm_clock_list", Arrays.asList(new ClockInfoBean(hour, minute), new ClockInfoBean(hour, (minute + 1) % 60)));
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);

        AlarmScheduler.startAlarmCheck(BaseApplication.getInstance());
        clock.advanceTimeBy(60, TimeUnit.SECONDS);

        assertEquals("-1", playedParams(0).get("money"));
        assertTrue(playedParams(0).get("url").toString().startsWith("http://time.audio-host.example/"));
    }
}
