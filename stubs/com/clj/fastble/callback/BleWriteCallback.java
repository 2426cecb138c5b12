/*
 * Stand-in for FastBle (com.clj.fastble, not served): the write callback.
 */
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleWriteCallback {
    /** A packet was written: its number (from 1), the packet count and the packet. */
    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
