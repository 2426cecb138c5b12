/*
 * Stand-in for FastBle (com.clj.fastble, not served): the Bluetooth LE manager.
 * A thin wrapper of Android's BluetoothAdapter / BluetoothGatt: scan with a time-out, connect
 * (discovering services), enable notifications and write in packets. Callbacks run on the main
 * thread. The device it meets off a phone is the stand-in speaker standin.device.BleSpeaker, with
 * Robolectric's Bluetooth as the radio in tests.
 */
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@SuppressWarnings("deprecation")
public class BleManager {
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final BleManager INSTANCE = new BleManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, BluetoothGatt> gatts = new HashMap<>();
    private final Map<String, BleNotifyCallback> notifyCallbacks = new HashMap<>();
    private Application context;
    private BluetoothAdapter adapter;
    private long scanTimeOut = 10000L;
    private int splitWriteNum = 20;
    private BluetoothAdapter.LeScanCallback scanning;
    private Runnable scanEnd;
    private Runnable nextWrite;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.context = application;
        this.adapter = BluetoothAdapter.getDefaultAdapter();
    }

    /** Logging switch; logging is not kept. */
    public BleManager enableLog(boolean enableLog) {
        return this;
    }

    /** Reconnect count and interval; no reconnect is made. */
    public BleManager setReConnectCount(int count, long interval) {
        return this;
    }

    /** Bytes per written packet. */
    public BleManager setSplitWriteNum(int num) {
        this.splitWriteNum = num;
        return this;
    }

    /** Connect time-out; the system's applies. */
    public BleManager setConnectOverTime(long timeOut) {
        return this;
    }

    /** Operation time-out; the system's applies. */
    public BleManager setOperateTimeout(int timeOut) {
        return this;
    }

    public boolean isBlueEnable() {
        return adapter != null && adapter.isEnabled();
    }

    public void enableBluetooth() {
        if (adapter != null) {
            adapter.enable();
        }
    }

    public void initScanRule(BleScanRuleConfig rule) {
        this.scanTimeOut = rule.getScanTimeOut();
    }

    /**
     * Scans until the rule's time-out or cancelScan(); each new device goes to onScanning.
     */
    public void scan(BleScanCallback callback) {
        if (adapter == null || scanning != null) {
            callback.onScanStarted(false);
            return;
        }
        List<BleDevice> found = new ArrayList<>();
        List<String> macs = new ArrayList<>();
        scanning = (device, rssi, scanRecord) -> main.post(() -> {
            if (!macs.contains(device.getAddress())) {
                macs.add(device.getAddress());
                BleDevice bleDevice = new BleDevice(device);
                found.add(bleDevice);
                callback.onScanning(bleDevice);
            }
        });
        scanEnd = () -> {
            adapter.stopLeScan(scanning);
            scanning = null;
            scanEnd = null;
            callback.onScanFinished(found);
        };
        callback.onScanStarted(adapter.startLeScan(scanning));
        main.postDelayed(scanEnd, scanTimeOut);
    }

    /**
     * Stops the scan; its callback still gets the scan-finished call.
     */
    public void cancelScan() {
        if (scanEnd != null) {
            main.removeCallbacks(scanEnd);
            main.post(scanEnd);
        }
    }

    public void connect(String mac, BleGattCallback callback) {
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        BleDevice bleDevice = new BleDevice(device);
        callback.onStartConnect();
        gatts.put(mac, device.connectGatt(context, false, new BluetoothGattCallback() {
            private boolean connected;

            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    gatt.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    gatts.remove(mac);
                    gatt.close();
                    main.post(() -> {
                        if (connected) {
                            callback.onDisConnected(false, bleDevice, gatt, status);
                        } else {
                            callback.onConnectFail(bleDevice, new BleException("connect failed, status " + status));
                        }
                    });
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                connected = true;
                main.post(() -> callback.onConnectSuccess(bleDevice, gatt, status));
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                BleNotifyCallback notify = notifyCallbacks.get(mac + characteristic.getUuid());
                byte[] value = characteristic.getValue();
                if (notify != null) {
                    main.post(() -> notify.onCharacteristicChanged(value));
                }
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                Runnable next = nextWrite;
                if (next != null) {
                    main.post(next);
                }
            }
        }));
    }

    public BluetoothGatt getBluetoothGatt(BleDevice device) {
        return gatts.get(device.getMac());
    }

    public void notify(BleDevice device, String serviceUuid, String characteristicUuid, BleNotifyCallback callback) {
        BluetoothGattCharacteristic characteristic = characteristic(device, serviceUuid, characteristicUuid);
        BluetoothGatt gatt = getBluetoothGatt(device);
        if (characteristic == null || !gatt.setCharacteristicNotification(characteristic, true)) {
            callback.onNotifyFailure(new BleException("notify characteristic not found"));
            return;
        }
        notifyCallbacks.put(device.getMac() + characteristic.getUuid(), callback);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        }
        callback.onNotifySuccess();
    }

    /**
     * Writes the data in packets of the split size, each after the previous one is confirmed; a
     * packet due after the device was disconnected fails, as on a closed gatt.
     */
    public void write(BleDevice device, String serviceUuid, String characteristicUuid, byte[] data, BleWriteCallback callback) {
        BluetoothGattCharacteristic characteristic = characteristic(device, serviceUuid, characteristicUuid);
        if (characteristic == null) {
            callback.onWriteFailure(new BleException("write characteristic not found"));
            return;
        }
        BluetoothGatt gatt = getBluetoothGatt(device);
        int total = (data.length + splitWriteNum - 1) / splitWriteNum;
        int[] index = {0};
        nextWrite = new Runnable() {
            @Override
            public void run() {
                if (index[0] >= total) {
                    nextWrite = null;
                    return;
                }
                if (gatts.get(device.getMac()) != gatt) {
                    nextWrite = null;
                    callback.onWriteFailure(new BleException("This device not connect!"));
                    return;
                }
                byte[] packet = Arrays.copyOfRange(data, index[0] * splitWriteNum,
                        Math.min(data.length, (index[0] + 1) * splitWriteNum));
                characteristic.setValue(packet);
                if (!gatt.writeCharacteristic(characteristic)) {
                    nextWrite = null;
                    callback.onWriteFailure(new BleException("write failed"));
                    return;
                }
                index[0]++;
                callback.onWriteSuccess(index[0], total, packet);
            }
        };
        nextWrite.run();
    }

    private BluetoothGattCharacteristic characteristic(BleDevice device, String serviceUuid, String characteristicUuid) {
        BluetoothGatt gatt = getBluetoothGatt(device);
        if (gatt == null || gatt.getService(UUID.fromString(serviceUuid)) == null) {
            return null;
        }
        return gatt.getService(UUID.fromString(serviceUuid)).getCharacteristic(UUID.fromString(characteristicUuid));
    }

    public void disconnectAllDevice() {
        for (BluetoothGatt gatt : new ArrayList<>(gatts.values())) {
            gatt.disconnect();
        }
    }

    public void destroy() {
        cancelScan();
        for (BluetoothGatt gatt : gatts.values()) {
            gatt.close();
        }
        gatts.clear();
        notifyCallbacks.clear();
    }
}
