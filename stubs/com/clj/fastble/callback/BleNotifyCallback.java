/*
 * Stand-in for FastBle (com.clj.fastble, not served): the notification callback.
 */
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleNotifyCallback {
    /** Notifications are on. */
    public abstract void onNotifySuccess();

    /** Turning notifications on failed. */
    public abstract void onNotifyFailure(BleException exception);

    /** The characteristic sent a value. */
    public abstract void onCharacteristicChanged(byte[] data);
}
