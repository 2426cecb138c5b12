/*
 * Stand-in for FastBle (com.clj.fastble, not served): the connection callback.
 */
package com.clj.fastble.callback;

import android.bluetooth.BluetoothGatt;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

public abstract class BleGattCallback {
    /** Connecting starts. */
    public abstract void onStartConnect();

    /** Connecting failed. */
    public abstract void onConnectFail(BleDevice device, BleException exception);

    /** Connected, with the services discovered. */
    public abstract void onConnectSuccess(BleDevice device, BluetoothGatt gatt, int status);

    /** The connection ended. */
    public abstract void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);
}
