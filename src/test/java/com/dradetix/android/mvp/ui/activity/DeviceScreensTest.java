package com.dradetix.android.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.collecting.audiohelper.R;
import com.dradetix.android.AppServerTestCase;
import com.dradetix.android.mvp.model.entity.ClockOnTimeBean;
import com.dradetix.android.mvp.ui.fragment.DeviceFragment;
import com.dradetix.baseproject.base.BaseApplication;
import com.yzq.zxinglibrary.android.CaptureActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.appserver.AppServer;
import standin.device.BleSpeaker;
import standin.device.LanSpeaker;

public class DeviceScreensTest extends AppServerTestCase {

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
    public void aScannedDeviceCodeIsBoundToTheAccountAndHomeOpens() {
        AppServer.Account account = login("13800000000");
        // The device bound before was the last one set up.
        account.deviceId = "AB12CD34EF56";
        prefs().putString("sp_device_id", "AB12CD34EF56");
        Robolectric.buildActivity(AboutActivity.class).setup();
        FindDeviceActivity find = scan("XHK:::861234567890123");
        click(find.findViewById(R.id.bt_action));

        assertEquals("861234567890123", account.deviceId);
        Intent home = Shadows.shadowOf(find).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        Robolectric.buildActivity(HomeActivity.class, home).setup();
        DeviceInfoActivity info = Robolectric.buildActivity(DeviceInfoActivity.class).setup().get();
        assertEquals("设备编号：861234567890123", ((TextView) info.findViewById(R.id.tv_device)).getText().toString());
    }

    @Test
    public void aCodeWithoutTheMarkerIsRejected() {
        FindDeviceActivity find = scan("861234567890123");
        assertEquals("二维码不合法", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) find.findViewById(R.id.tv_device)).getText().toString());
    }

    /**
     * Robolectric's Bluetooth is the radio between the app and the stand-in speaker: writes go to
     * the speaker, its answers come back as notifications.
     */
    private static BluetoothDevice inRange(BleSpeaker speaker) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(speaker.address);
        Shadows.shadowOf(device).setName(speaker.name);
        Shadows.shadowOf(device).setGattConnectionInterceptor(gatt -> {
            ShadowBluetoothGatt radio = Shadows.shadowOf(gatt);
            BluetoothGattCallback app = radio.getGattCallback();
            BluetoothGattService service = speaker.service();
            BluetoothGattCharacteristic notify = service.getCharacteristic(BleSpeaker.NOTIFY);
            radio.addDiscoverableService(service);
            radio.allowCharacteristicNotification(notify);
            radio.setGattCallback(new BluetoothGattCallback() {
                @Override
                public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                    app.onConnectionStateChange(gatt, status, newState);
                }

                @Override
                public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                    app.onServicesDiscovered(gatt, status);
                }

                @Override
                public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic written, int status) {
                    app.onCharacteristicWrite(gatt, written, status);
                    byte[] answer = speaker.write(written.getValue());
                    if (answer != null) {
                        notify.setValue(answer);
                        app.onCharacteristicChanged(gatt, notify);
                    }
                }
            });
            radio.notifyConnection(speaker.address);
        });
        return device;
    }

    private ScanDeviceActivity scanBluetooth(TestScheduler clock) {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        LocationManager location = (LocationManager) BaseApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return Robolectric.buildActivity(ScanDeviceActivity.class).setup().get();
    }

    @Test
    public void theSpeakerFoundOverBluetoothGivesItsIdToBinding() {
        BleSpeaker speaker = new BleSpeaker("AA:BB:CC:DD:EE:01", "861234567890123");
        BluetoothDevice device = inRange(speaker);
        ScanDeviceActivity scan = scanBluetooth(new TestScheduler());

        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).getSingleLeScanCallback().onLeScan(device, -40, new byte[0]);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals("861234567890123", prefs().getString("sp_device_id"));
        Intent binding = Shadows.shadowOf(scan).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), binding.getComponent().getClassName());
        assertTrue(scan.isFinishing());

        // Leaving binding on this 4G device switches the speaker's mode (the dialog's button text is blank).
        prefs().putInt("sp_device_type", 1);
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, binding).setup().get();
        bind.onBackPressed();
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("cat1", speaker.settings.get("mode"));
        assertTrue(bind.isFinishing());
    }

    @Test
    public void noSpeakerInTwentySecondsEndsTheScan() {
        TestScheduler clock = new TestScheduler();
        ScanDeviceActivity scan = scanBluetooth(clock);
        clock.advanceTimeBy(20, TimeUnit.SECONDS);

        assertEquals("100 %", ((TextView) scan.findViewById(R.id.tv_progress)).getText().toString());
        assertEquals("未找到设备", ShadowToast.getTextOfLatestToast());
        assertTrue(scan.isFinishing());
    }

    @Test
    public void theScreenBindsTheFoundDeviceOnTheUserTokenWithoutACode() {
        // Only the token: with stored user info the screen's blank phone mask pattern throws.
        AppServer.Account account = server.accountOf("13800000000");
        prefs().putString("sp_user_token", account.token);
        prefs().putString("sp_device_id", "861234567890123");
        prefs().putInt("sp_device_type", 1);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BindPhoneActivity.start(caller, true);
        Intent intent = Shadows.shadowOf(caller).getNextStartedActivity();
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        assertEquals("861234567890123", ((EditText) bind.findViewById(R.id.et_device)).getText().toString());

        click(bind.findViewById(R.id.bt_bind));

        assertEquals("861234567890123", account.deviceId);
        assertTrue(bind.isFinishing());
    }

    @Test
    public void theHotspotScreenBindsTheFoundDeviceThenWritesTheHomeWifi() {
        AppServer.Account account = login("13800000000");
        WifiHotSpotActivity hotspot = Robolectric.buildActivity(WifiHotSpotActivity.class).setup().get();
        click(hotspot.findViewById(R.id.bt_setting));
        assertEquals("com.android.settings.TetherSettings", next(hotspot));
        click(hotspot.findViewById(R.id.bt_bind));
        assertEquals("请先扫描设备！", ShadowToast.getTextOfLatestToast());

        // The device list's answer (the LAN search itself stops at the code's blank pattern).
        hotspot.showMessage("861234567890123");
        click(hotspot.findViewById(R.id.bt_bind));
        assertEquals("861234567890123", account.deviceId);
        assertTrue(((CheckBox) hotspot.findViewById(R.id.cb_bind)).isChecked());
        assertEquals("861234567890123", prefs().getString("sp_device_id"));

        click(hotspot.findViewById(R.id.bt_wifi_write));
        Dialog wifi = ShadowDialog.getLatestDialog();
        for (int id : new int[]{R.id.et_name, R.id.et_name_again, R.id.et_pwd, R.id.et_pwd_again}) {
            ((EditText) wifi.findViewById(id)).setText(id == R.id.et_name || id == R.id.et_name_again ? "home" : "12345678");
        }
        click(wifi.findViewById(R.id.bt_confirm));
        assertEquals("配网成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.lastCall("/d/rrpc").bodyText().contains("\"ssid\":\"home\""));
    }

    @Test
    public void theDeviceIsAskedOnTheLanButItsAnswerStopsAtTheBlankPattern() throws Exception {
        prefs().putString("sp_hardware_ip", "127.0.0.1");
        LanSpeaker speaker = new LanSpeaker("861234567890123");
        try {
            Robolectric.buildActivity(BluetoothListActivity.class).setup().get();
            assertEquals("{\"action\":\"scanDevice\"}", speaker.commands.get(0));
            assertEquals("扫描设备失败！", ShadowToast.getTextOfLatestToast());
        } finally {
            speaker.stop();
        }
    }

    @Test
    public void theBoundDeviceIsShownWithItsState() {
        login("13800000000").deviceId = "861234567890123";
        prefs().putString("sp_device_id", "861234567890123");
        DeviceInfoActivity info = Robolectric.buildActivity(DeviceInfoActivity.class).setup().get();
        assertEquals("设备编号：861234567890123", ((TextView) info.findViewById(R.id.tv_device)).getText().toString());
        assertEquals("在线", ((TextView) info.findViewById(R.id.tv_state)).getText().toString());

        server.control().setOnline("861234567890123", false);
        info = Robolectric.buildActivity(DeviceInfoActivity.class).setup().get();
        assertEquals("离线", ((TextView) info.findViewById(R.id.tv_state)).getText().toString());
        assertTrue(((TextView) info.findViewById(R.id.tv_time)).getText().toString().matches("下线时间：\\d{4}-.+"));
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
        ClockOnTimeBean window = (ClockOnTimeBean) BaseApplication.getInstance().getAppComponent().extras().get("sp_clock_on_time");
        assertEquals(0, window.getHour1());
        assertTrue(prefs().contains("sp_clock_on_time"));

        click(device.getView().findViewById(R.id.cb_clock));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel_ontime));
        assertNull(BaseApplication.getInstance().getAppComponent().extras().get("sp_clock_on_time"));
        assertEquals(false, prefs().contains("sp_clock_on_time"));
    }
}
