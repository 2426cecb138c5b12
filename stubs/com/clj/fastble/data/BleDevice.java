/*
 * Stand-in for FastBle (com.clj.fastble, not served): a Bluetooth LE device found by a scan.
 */
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

public class BleDevice {
    private final BluetoothDevice device;

    public BleDevice(BluetoothDevice device) {
        this.device = device;
    }

    /**
     * The advertised name, or null.
     */
    public String getName() {
        return device.getName();
    }

    /**
     * The MAC address.
     */
    public String getMac() {
        return device.getAddress();
    }
}
