/*
 * Drives Wi-Fi provisioning of a device over BLE as one chain of callbacks: setting a status
 * listener starts a scan, the end of the scan connects to the first device whose name matches, a
 * successful connection looks up the service, enabling notifications on the read characteristic
 * leads to finding the write characteristic, and that step sends either the SSID/password JSON or
 * a device-info request. Each stage reports progress as text through notifyStatus. Replies arrive
 * as notifications, are reassembled in responseBuffer and are decoded as JSON. The write target
 * (bleDevice, serviceUuid, characteristicUuid) is kept as shared state, so later commands such as
 * switchMode reuse it.
 */
package com.dradetix.android.bluetooth.netconfig;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.text.TextUtils;

import com.dradetix.android.app.util.AppHelper;
import com.dradetix.baseproject.base.BaseApplication;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import com.ellelia.netconfig.ConfigManager;
import com.ellelia.netconfig.utils.PacketUtils;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 蓝牙配网
 */
public class BleNetConfig {
    private static BleNetConfig instance;

    private String ssid;
    private String password;

    private StatusListener listener;

    private UUID serviceUuid;
    /**
     * Holds notification bytes not yet consumed as a complete packet; it is null until the first
     * notification and again after reset.
     */
    private byte[] responseBuffer = null;
    private BleDevice bleDevice = null;
    /**
     * Write characteristic set by sendWifiConfig; writeCommand needs it together with bleDevice
     * and serviceUuid.
     */
    private UUID characteristicUuid = null;

    private BluetoothGatt gatt;

    /**
     * Entries have the form name + "\n" + MAC, and the list is cleared at the start of each scan.
     */
    private List<String> scannedDevices = new ArrayList<>();
    private boolean scanFinished;

    /**
     * Creates the shared instance lazily; the second null check inside the lock stops two threads
     * that both passed the first check from each creating one.
     */
    public static BleNetConfig getInstance() {
        if(instance == null) {
            synchronized (BleNetConfig.class) {
                if(instance == null) {
                    instance = new BleNetConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Setting a listener also starts a new scan, so each call begins a full provisioning attempt,
     * and status text from that attempt goes to this listener.
     */
    public void setStatusListener(StatusListener listener) {
        this.listener = listener;
        startScan();
    }

    /**
     * Writes the mode-change command to the target stored by the last sendWifiConfig. Before that
     * has run, serviceUuid or characteristicUuid is null, writeCommand catches the resulting
     * exception and neither callback runs. On failure a toast is shown before the caller's
     * callback is invoked.
     */
    public void switchMode(BleWriteCallback callback) {
        writeCommand("{\"action\":\"change\",\"params\":{\"mode\":\"cat1\"}}", new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int i, int i1, byte[] bytes) {
                callback.onWriteSuccess(i, i1, bytes);
            }

            @Override
            public void onWriteFailure(BleException e) {
                AppHelper.showToast("发送切换模式指令失败：" + (e == null ? "未知原因" : e.getDescription()));
                callback.onWriteFailure(e);
            }
        });
    }

    /**
     * 销毁资源
     */
    public void reset() {
        try {
            // Fields are cleared before disconnecting, so the listener is already null and the
            // disconnect callbacks report nothing.
            this.ssid = null;
            this.password = null;
            this.listener = null;
            this.bleDevice = null;
            this.characteristicUuid = null;
            this.responseBuffer = null;
            stopScan();
            BleManager.getInstance().disconnectAllDevice();
            // After destroy, the next startScan calls init again, so a later setStatusListener can
            // run a fresh attempt.
            BleManager.getInstance().destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopScan() {
        //停止蓝牙扫描
        BleManager.getInstance().cancelScan();
    }

    /**
     * 开始扫描设备
     */
    private void startScan() {
        //初始化蓝牙
        BleManager.getInstance().init(BaseApplication.getInstance());
        //蓝牙配置
        BleManager.getInstance().enableLog(true).setReConnectCount(3, 3000L)
                .setSplitWriteNum(20)
                .setConnectOverTime(10000L)
                .setOperateTimeout(5000);
        // Only requests that Bluetooth be switched on; the scan below starts right away without
        // waiting for it.
        if (!BleManager.getInstance().isBlueEnable()) {
            //蓝牙开关没有打开
            BleManager.getInstance().enableBluetooth();
        }

        BleScanRuleConfig.Builder scanRuleBuilder = new BleScanRuleConfig.Builder();
        // The scan stops after 20 seconds unless onScanning cancels it earlier because a matching
        // device was seen; the connection is started only from onScanFinished.
        scanRuleBuilder.setScanTimeOut(20000L);
        BleScanRuleConfig scanReq = scanRuleBuilder.build();
        BleManager.getInstance().initScanRule(scanReq);
        scannedDevices.clear();

        //开始扫描
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean b) {
                notifyStatus("开始扫描设备");
            }

            @Override
            public void onScanning(BleDevice device) {
                timber.log.Timber.i("扫描到设备：%s--%s--%s", device.getName(), device.getName(), device.getMac());
                // A nameless device gets a placeholder name that matches none of the accepted
                // prefixes, so it is recorded but never chosen.
                String res = (device.getName() == null ? "未知设备" : device.getName()) + "\n" + device.getMac();
                scannedDevices.add(res);
                if (isValidDeviceName(res)) {
                    //如果发现了合法设备，停止搜索
                    BleManager.getInstance().cancelScan();
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> list) {
                notifyStatus("蓝牙扫描结束");
                scanFinished = true;
                List<String> validDevices = new ArrayList<>();
                for (String info : scannedDevices) {
                    if (isValidDeviceName(info)) {
                        validDevices.add(info);
                    }
                }
                if (validDevices.size() == 0) {
                    notifyStatus("未找到设备");
                } else {
                    // Takes the first matching entry in discovery order. A MAC string is 17
                    // characters long, so for "YD_BLE\nAA:BB:CC:DD:EE:FF" the last 17 characters
                    // give "AA:BB:CC:DD:EE:FF".
                    String device = validDevices.get(0);
                    String macAddress = device.substring(device.length() - 17);
                    connectDevice(macAddress);
                }
            }
        });
    }

    /**
     * Checks the combined name-and-MAC entry, not the bare name. The YD_BLE prefix includes the
     * newline, so it matches that exact name and not longer names that begin with it.
     */
    private boolean isValidDeviceName(String name) {
        return !TextUtils.isEmpty(name) && (name.startsWith("YD_BLE\n")
                || name.startsWith("Cat1 Bt(BLE)") || name.startsWith("SOAI") || name.startsWith("CAT1(BLE)"));
    }

    /**
     * 根据mac地址连接蓝牙设备
     */
    private void connectDevice(final String mac) {

        BleManager.getInstance().connect(mac, new BleGattCallback() {

            @Override
            public void onStartConnect() {
                notifyStatus("开始连接设备：" + mac);
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                notifyStatus("连接中断");
            }

            @Override
            public void onConnectFail(BleDevice device, BleException exception) {
                notifyStatus("设备连接失败");
            }

            @Override
            public void onConnectSuccess(BleDevice device, BluetoothGatt gatt, int status) {
                notifyStatus("设备连接成功：" + device.getMac());
                gatt.getServices();

                BleNetConfig.this.gatt = BleManager.getInstance().getBluetoothGatt(device);
                // Services are read from the gatt passed to this callback, while the field keeps
                // the gatt that BleManager holds for the device.
                List<BluetoothGattService> services = gatt.getServices();

                //查找服务
                discoverService(device, services);
            }
        });

    }

    private void discoverService(BleDevice device, List<BluetoothGattService> services) {
        for (BluetoothGattService service : services) {
            // UUID.toString gives lowercase hex, so it is upper-cased before being compared with
            // the uppercase constants; only the first matching service is used.
            if (isServiceUuid(service.getUuid().toString().toUpperCase())) {
                serviceUuid = service.getUuid();
                //查找特征
                findCharacteristics(device, service);
                break;
            }
        }
    }

    private boolean isServiceUuid(String uuid) {
        return uuid.equals("0000AE00-0000-1000-8000-00805F9B34FB")
                || uuid.equals("0000AE80-0000-1000-8000-00805F9B34FB")
                || uuid.equals("0000AE30-0000-1000-8000-00805F9B34FB");
    }

    private void findCharacteristics(BleDevice device, BluetoothGattService service) {
        List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
        for (BluetoothGattCharacteristic characteristic : characteristics) {
            // Only the first characteristic with a read prefix gets notifications. The whole list
            // is passed on so the write characteristic is found in the same service once notify
            // succeeds.
            if (isReadCharacteristic(characteristic.getUuid().toString().toUpperCase())) {
                //开启通知
                enableNotify(device, service.getUuid().toString(), characteristic.getUuid().toString(), characteristics);
                break;
            }
        }
    }

    private void enableNotify(final BleDevice device, String serviceUuid, String uuid, final List<BluetoothGattCharacteristic> characteristics) {
        BleManager.getInstance().notify(device, serviceUuid, uuid, new BleNotifyCallback() {
            @Override
            public void onNotifyFailure(BleException e) {
                notifyStatus(e.getDescription());
            }

            @Override
            public void onNotifySuccess() {
                // The configuration is written only after notifications are on, so the device's
                // reply can be received.
                notifyStatus("打开通知成功");
                //开启通知成功，查找写特征
                findWriteCharacteristic(device, characteristics);
            }

            @Override
            public void onCharacteristicChanged(byte[] bytes) {
                timber.log.Timber.d("设备返回：%s", new String(bytes));
                notifyStatus("设备返回:" + new String(bytes));
                // Notifications can split one packet across several calls, so bytes are appended
                // until a whole packet is present.
                if (responseBuffer == null) {
                    responseBuffer = bytes;
                } else {
                    responseBuffer = PacketUtils.concat(responseBuffer, bytes);
                }
                //找到包头
                while (responseBuffer.length >= 2 && (responseBuffer[0] != ConfigManager.getInstance().getHeaderFirst()
                        || responseBuffer[1] != ConfigManager.getInstance().getHeaderSecond())) {
                    //删除第一个字节
                    byte[] newBuffer = new byte[responseBuffer.length - 1];
                    // Drops one leading byte at a time until the two header bytes from
                    // ConfigManager come first; if one byte is left, the loop stops and waits for
                    // more data.
                    System.arraycopy(responseBuffer, 1, newBuffer, 0, newBuffer.length);
                    responseBuffer = newBuffer;
                }
                // Bytes 2 and 3 give the body length big-endian, and 7 framing bytes are added to
                // it. For example, 0x00 0x0A gives 10 + 7 = 17 bytes.
                if (responseBuffer.length > 6) {
                    //根据长度字段计算整包长度
                    int length = (responseBuffer[2] & 0xFF) * 256 + (responseBuffer[3] & 0xFF) + 4 + 3;
                    // If the packet is still incomplete, the buffer is left unchanged for the next
                    // notification.
                    if (responseBuffer.length >= length) {
                        //解析数据包
                        byte[] packet = new byte[length];
                        System.arraycopy(responseBuffer, 0, packet, 0, packet.length);
                        // Bytes past the packet end stay buffered for the following packet.
                        byte[] rest = new byte[responseBuffer.length - length];
                        System.arraycopy(responseBuffer, length, rest, 0, rest.length);
                        responseBuffer = rest;
                        String result = PacketUtils.decode(packet);
                        timber.log.Timber.i("config result json str：%s", result);
                        notifyStatus("result:" + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A reply with status 1 reports success, and other status values
                            // produce no message. A reply without status but with an object "d"
                            // carries the device id in that object's "d" string.
                            if (jsonObject.opt("status") != null) {
                                int status = jsonObject.getInt("status");
                                if (status == 1) {
                                    notifyStatus("配置成功");
                                }
                            } else if (jsonObject.opt("d") != null) {
                                jsonObject = jsonObject.getJSONObject("d");
                                String deviceId = jsonObject.getString("d");
                                if (!TextUtils.isEmpty(deviceId)) {
                                    notifyStatus("获取设备id成功:" + deviceId);
                                }
                            }

                        } catch (JSONException e) {
                            // The packet has already been removed from the buffer, so malformed
                            // JSON is only logged and later data is unaffected.
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    private boolean isReadCharacteristic(String uuid) {
        return uuid.startsWith("0000AE02") || uuid.startsWith("0000AE82");
    }

    private void findWriteCharacteristic(BleDevice device, List<BluetoothGattCharacteristic> characteristics) {
        for (BluetoothGattCharacteristic characteristic : characteristics) {
            if (isWriteCharacteristic(characteristic.getUuid().toString().toUpperCase())) {
                sendWifiConfig(device, characteristic.getUuid());
                break;
            }
        }
    }

    private boolean isWriteCharacteristic(String uuid) {
        return uuid.startsWith("0000AE01") || uuid.startsWith("0000AE81");
    }

    private void sendWifiConfig(BleDevice device, UUID uuid) {
        // Stored so that writeCommand, including the later calls from switchMode, targets this
        // device and characteristic.
        bleDevice = device;
        characteristicUuid = uuid;

        // Both values must be non-empty to send the credentials; otherwise a scanDevice action is
        // written instead.
        if(!TextUtils.isEmpty(ssid) && !TextUtils.isEmpty(password)) {
            //发送配网指令
            JSONObject json = new JSONObject();
            try {
                json.put("ssid", ssid);
                json.put("pass", password);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            writeCommand(json.toString(), new BleWriteCallback() {
                @Override
                public void onWriteSuccess(int i, int i1, byte[] bytes) {
                    notifyStatus("写入成功");
                }

                @Override
                public void onWriteFailure(BleException e) {
                    notifyStatus("写入失败：" + e.getDescription());
                }
            });
        } else {
            writeCommand("{\"action\":\"scanDevice\"}", new BleWriteCallback() {
                @Override
                public void onWriteSuccess(int i, int i1, byte[] bytes) {
                    notifyStatus("获取设备信息指令发送成功");
                }

                @Override
                public void onWriteFailure(BleException e) {
                    notifyStatus("获取设备信息指令发送失败:" + e.getDescription());
                }
            });
        }
    }

    private void writeCommand(String command, BleWriteCallback callback) {
        try {
            // The encoded packet is written in 20-byte pieces because of the split size set in
            // startScan.
            byte[] bytes = PacketUtils.encode(command);
            BleManager.getInstance().write(
                    bleDevice,
                    serviceUuid.toString(),
                    characteristicUuid.toString(),
                    bytes,
                    callback);
        } catch (Exception e) {
            // Encoding errors or a missing target are only printed here, and the given callback is
            // not invoked.
            e.printStackTrace();
        }
    }

    private void notifyStatus(String status) {
        // Without a listener, status messages are dropped.
        if (listener != null) {
            listener.onMessage(status);
        }
    }

    public interface StatusListener {
        void onMessage(String status);
    }
}
