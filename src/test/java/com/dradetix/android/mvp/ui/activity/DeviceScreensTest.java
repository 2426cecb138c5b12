package com.dradetix.android.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.collecting.audiohelper.R;
import com.dradetix.android.mvp.model.entity.ClockOnTimeBean;
import com.dradetix.android.mvp.ui.fragment.DeviceFragment;
import com.dradetix.android.ui.ScreenTestCase;
import com.dradetix.baseproject.base.BaseApplication;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DeviceScreensTest extends ScreenTestCase {

    private FindDeviceActivity scan(String code) {
        Shadows.shadowOf(BaseApplication.getInstance())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        FindDeviceActivity find = Robolectric.buildActivity(FindDeviceActivity.class).setup().get();
        ShadowActivity.IntentForResult scanner = Shadows.shadowOf(find).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scanner.intent.getComponent().getClassName());
        Shadows.shadowOf(find).receiveResult(scanner.intent, Activity.RESULT_OK,
                new Intent().putExtra("codedContent", code));
        return find;
    }

    @Test
    public void aScannedDeviceCodeIsUploadedAndHomeOpens() throws Exception {
        FindDeviceActivity find = scan("XHK:::861234567890123");
        assertEquals("861234567890123", ((TextView) find.findViewById(R.id.tv_device)).getText().toString());

        reply("{\"status\":\"0\"}");
        click(find.findViewById(R.id.bt_action));

        assertTrue(request().getBody().readUtf8().contains("861234567890123"));
        assertEquals(HomeActivity.class.getName(), next(find));
    }

    @Test
    public void aCodeWithoutTheMarkerIsRejected() {
        FindDeviceActivity find = scan("861234567890123");
        assertEquals("二维码不合法", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) find.findViewById(R.id.tv_device)).getText().toString());
    }

    @Test
    public void theChosenDeviceTypeIsStored() {
        DeviceTypeActivity type = Robolectric.buildActivity(DeviceTypeActivity.class).setup().get();
        click(type.findViewById(R.id.bt_4g));
        assertEquals(1, prefs().getInt("sp_device_type", -1));
        assertTrue(type.isFinishing());
    }

    @Test
    public void theHourlyChimeWindowIsKeptWhereTheSchedulerReadsItAndCanBeTurnedOff() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DeviceFragment device = DeviceFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, device).commitNow();

        click(device.getView().findViewById(R.id.cb_clock));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.bt_save));
        ClockOnTimeBean window = (ClockOnTimeBean) app().i().get("sp_clock_on_time");
        assertEquals(0, window.getHour1());
        assertTrue(prefs().contains("sp_clock_on_time"));

        click(device.getView().findViewById(R.id.cb_clock));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel_ontime));
        assertNull(app().i().get("sp_clock_on_time"));
        assertEquals(false, prefs().contains("sp_clock_on_time"));
    }
}
