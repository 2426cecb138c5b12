/*
 * Holds an Android BluetoothDevice with an integer signal reading. Because it extends PageData, it
 * can stand wherever PageData items are expected.
 */
package com.dradetix.android.mvp.model.entity;

import android.bluetooth.BluetoothDevice;

import com.dradetix.baseproject.base.PageData;

public class BluetoothBean extends PageData {
    private BluetoothDevice device;

    private int signal;

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getSignal() {
        return signal;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }
}
